/*
 * Drives a polygon-editing screen for one page. On creation it runs polygon detection on the page
 * and publishes the polygon, bitmap and edge lines through state flows the view observes. The view
 * sends edits back through onPolygonUpdated and onSelectedPolygonStateChanged, while rotate and
 * reset change state locally. Saving passes the current polygon and rotation to the
 * crop-and-rotate use case, sets isProcessing while it runs, and navigates with the resulting
 * page; cancel and an invalid license only navigate. Errors from detection or saving are logged
 * and go no further.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.entity.RotationType
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.LoggerProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class EditPolygonViewModel @Inject constructor(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), IEditPolygonView.ViewModel, Router by RouterImpl() {

    override val polygon = MutableStateFlow<List<PointF>>(emptyList())
    /**
     * A 1x1 bitmap gives the flow a value before detection emits the page image.
     */
    override val image = MutableStateFlow<Bitmap>(
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    )
    override val horizontal = MutableStateFlow<List<Line2D?>>(emptyList())
    override val vertical = MutableStateFlow<List<Line2D?>>(emptyList())
    override val fullPolygonSelected = MutableStateFlow<Boolean>(false)
    override val isProcessing = MutableStateFlow<Boolean>(false)
    override val rotation = MutableStateFlow<RotationType>(RotationType.ROTATION_0)

    /**
     * Lets the page's stored polygon win only once; later detections started by onDetectClick use
     * the detected polygon.
     */
    private var firstDetection = true

    init {
        detectOnPage()
    }

    override fun onPolygonUpdated(polygon: List<PointF>) {
        this@EditPolygonViewModel.polygon.value = polygon
    }

    private fun detectOnPage() {
        viewModelScope.launch {
            detectPolygonOnPageUseCase.detectPolygonOnPage(page)
                    .flowOn(dispatchersProvider.io)
                    .onEach {
                        // A null result leaves every state flow unchanged.
                        if (it != null) {
                            // On the first detection the page's own polygon wins over the detected one
                            val polygon = if (page.polygon.isNotEmpty() && firstDetection) page.polygon else { it.polygon}
                            firstDetection = false
                            this@EditPolygonViewModel.polygon.value = polygon
                            // Compares the lists point by point, so the flag is true only when the
                            // chosen outline equals the full-page polygon exactly.
                            fullPolygonSelected.value = polygon == PolygonHelper.getFullPolygon()
                            image.value = it.bitmap
                            // A null line list keeps the previous lines rather than clearing them.
                            if(it.horizontal != null) horizontal.value = it.horizontal
                            if(it.vertical != null) vertical.value = it.vertical
                        }
                    }
                    .catch {
                        LoggerProvider.getLogger().logException(it)
                    }
                    .launchIn(this)
        }
    }

    override fun onCancelClick() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onDetectClick() {
        // Each click starts a new collection, and because firstDetection is already false, the
        // detected polygon replaces any manual edits.
        detectOnPage()
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onResetClick() {
        polygon.value = PolygonHelper.getFullPolygon()
    }

    override fun onRotateClick() {
        // Rotation is only stored here and is applied when saving.
        rotation.value = RotationType.rotateClockwise(rotation.value)
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            // Polygon and rotation are read at click time, so edits made after this point do not
            // affect this save.
            cropAndRotateUseCase.cropAndRotate(polygon.value, rotation.value, page)
                    .onStart {
                        // Since flowOn comes later in the chain, this and onCompletion run on the
                        // io dispatcher.
                        isProcessing.value = true
                    }
                    .onCompletion {
                        // onCompletion also runs when the flow fails, so the flag is reset even on
                        // an error.
                        isProcessing.value = false
                    }
                    .flowOn(dispatchersProvider.io)
                    .onEach {
                        // Runs in the collecting coroutine in viewModelScope, after the use case
                        // has produced the cropped page.
                        navigate(EditPolygonNavigationEvent.Save(page = it))
                    }
                    .catch {
                        LoggerProvider.getLogger().logException(it)
                    }
                    .launchIn(this)
        }
    }

    override fun onSelectedPolygonStateChanged(isFullPolygonSelected: Boolean) {
        // Only records the state the view reports; the polygon itself is not changed here.
        fullPolygonSelected.value = isFullPolygonSelected
    }

}

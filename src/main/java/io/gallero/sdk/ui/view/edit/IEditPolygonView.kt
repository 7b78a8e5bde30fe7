/*
 * Joins the polygon editor view to its view model: after attachViewModel the view follows the
 * model's flows for polygon corners, image, horizontal and vertical lines, selection, processing
 * and rotation, and reports edits and button presses back through the on-callbacks.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.entity.RotationType
import kotlinx.coroutines.flow.Flow

/** The cropping screen's polygon editor. */
interface IEditPolygonView {
    fun attachViewModel(viewModel: ViewModel)

    /** The state the editor shows and the actions it reports. */
    interface ViewModel {
        val polygon: Flow<List<PointF>>
        val image: Flow<Bitmap>
        // List entries may be null.
        val horizontal: Flow<List<Line2D?>>
        val vertical: Flow<List<Line2D?>>
        val fullPolygonSelected: Flow<Boolean>
        val isProcessing: Flow<Boolean>
        val rotation: Flow<RotationType>

        fun onPolygonUpdated(polygon: List<PointF>)
        fun onCancelClick()
        fun onDetectClick()
        fun onLicenseInvalid()
        fun onResetClick()
        fun onRotateClick()
        fun onSaveClick()
        fun onSelectedPolygonStateChanged(isSelected: Boolean)
    }
}

/*
 * Runs the camera screen that scans health insurance cards. It inflates the camera,
 * permission-placeholder and description layouts, wires their buttons to two view models, and
 * turns each frame result into a status text under the finder. The host must call initCameraView
 * and the two attach methods. attachViewModel fills the lateinit fields that click listeners, flow
 * collectors and handle rely on. Flow subscriptions start only if a lifecycle owner can be found
 * in the view tree when an attach method runs. Frame results are shown on the UI thread and then
 * passed to the view model.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicCameraViewBinding
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

/**
 * Acts as its own frame result handler. Clicking the cancel or flash buttons before
 * attachViewModel, or the permission button before attachPermissionViewModel, reads an
 * uninitialized lateinit field and throws.
 */
internal class HealthInsuranceCardCameraView : FrameLayout,
    IHealthInsuranceCardCameraView, HealthInsuranceCardScannerFrameHandler.ResultHandler {

    /**
     * Assigned only by setHicScanner during attachViewModel. The stopNewFrames collector toggles
     * its isEnabled flag.
     */
    private lateinit var healthInsuranceCardScannerFrameHandler: HealthInsuranceCardScannerFrameHandler
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var viewModel: IHealthInsuranceCardCameraView.ViewModel

    /**
     * Custom status texts. While a text is left empty, showCurrentDetectionStatus falls back to
     * the string referenced by the matching theme attribute.
     */
    var detectionStatusFailedDetectionText: String = ""
    var detectionStatusFailedValidationText: String = ""
    var detectionStatusSuccessText: String = ""
    var detectionStatusDefaultText: String = ""

    internal val cameraBinding: GalleroSdkHicCameraViewBinding
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal val descriptionBinding: GalleroSdkHicDescriptionViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        cameraBinding = GalleroSdkHicCameraViewBinding.inflate(inflater, this, true)
        permissionBinding = cameraBinding.cameraPermissionView
        // The description views live inside the camera layout's hierarchy, so they are bound from
        // its root rather than inflated again.
        descriptionBinding = GalleroSdkHicDescriptionViewBinding.bind(cameraBinding.root)

        // Extend the finder's bottom inset when the placeholder below it is too small
        val bottomPlaceholderView = cameraBinding.finderBottomPlaceholder
        // If the placeholder already has a valid layout, its height can be checked at once.
        // Otherwise the check waits for its first layout pass.
        if (ViewCompat.isLaidOut(bottomPlaceholderView) && !bottomPlaceholderView.isLayoutRequested) {
            // The finder's bottom inset grows to the dimension only when the placeholder is
            // shorter. For example, a 100 px placeholder against a 150 px dimension gives a bottom
            // inset of 150.
            if (bottomPlaceholderView.height.toFloat() < this.resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                cameraBinding.finderOverlay.setFinderInset(
                    bottom = this.resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                )
            }
        } else {
            bottomPlaceholderView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the height check runs only once, on
                    // the first layout change.
                    v.removeOnLayoutChangeListener(this)
                    if (v.height.toFloat() < this@HealthInsuranceCardCameraView.resources.getDimension(
                            R.dimen.extended_bottom_finder_inset
                        )
                    ) {
                        cameraBinding.finderOverlay.setFinderInset(
                            bottom = this@HealthInsuranceCardCameraView.resources
                                .getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                        )
                    }
                }
            })
        }

        // Both buttons forward to the view model and do no state changes here.
        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }

        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        val flashPresentFlag = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        cameraBinding.flashBtn.visibility = if (flashPresentFlag) View.VISIBLE else View.INVISIBLE

        // The finder is held to a 320:218 width-to-height ratio, about 1.47:1.
        cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))

        cameraBinding.finderOverlay.setViewAsTopSafeArea(cameraBinding.cameraTopToolbar)

        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    /**
     * Chooses the text for the given status. A custom text wins when it is non-empty; otherwise
     * the theme attribute's string resource is resolved, and `use` recycles the TypedArray
     * afterwards. A null status, which a Failure result or a Success without a value produces,
     * leaves the current text unchanged.
     */
    private fun showCurrentDetectionStatus(status: HealthInsuranceCardDetectionStatus?) {
        status?.let {
            when (status) {
                HealthInsuranceCardDetectionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText != "") descriptionBinding.finderDescription.text = detectionStatusSuccessText
                    else descriptionBinding.finderDescription.setText(
                        context.obtainStyledAttributes(
                            intArrayOf(R.attr.hic_detection_status_success_text)
                        ).use { it.getResourceId(0, 0) }
                    )
                }
                HealthInsuranceCardDetectionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText!= "") descriptionBinding.finderDescription.text = detectionStatusFailedDetectionText
                    else descriptionBinding.finderDescription.setText(
                        context.obtainStyledAttributes(
                            intArrayOf(R.attr.hic_detection_status_failed_detection_text)
                        ).use { it.getResourceId(0, 0) }
                    )
                }
                HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText != "") descriptionBinding.finderDescription.text = detectionStatusFailedValidationText
                    else descriptionBinding.finderDescription.setText(
                        context.obtainStyledAttributes(
                            intArrayOf(R.attr.hic_detection_status_failed_validation_text)
                        ).use { it.getResourceId(0, 0) }
                    )
                }
                else -> {
                    if (detectionStatusDefaultText!= "") descriptionBinding.finderDescription.text = detectionStatusDefaultText
                    else descriptionBinding.finderDescription.setText(
                        context.obtainStyledAttributes(
                            intArrayOf(R.attr.hic_finder_description)
                        ).use { it.getResourceId(0, 0) }
                    )
                }
            }
        }
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // The collection runs in the owner's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed. Without an owner, nothing is subscribed.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.cameraPermissionGranted
                .onEach { updateCameraPermissionView(it) }
                .launchIn(it)
        }
    }

    private fun subscribeViews(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.cameraOpened
                .onEach {
                    // The view model's cameraOpened flag resumes or pauses the camera preview.
                    if (it) cameraBinding.galleroCameraView.onResume()
                    else cameraBinding.galleroCameraView.onPause()
                }
                .launchIn(it)

            // True stops frame processing by disabling the handler; false enables it again.
            viewModel.stopNewFrames
                .onEach { healthInsuranceCardScannerFrameHandler.isEnabled = !it }
                .launchIn(it)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(it)
        }
    }

    /**
     * Hooks the scanner into the camera's frame stream and registers this view to receive each
     * recognition result in handle.
     */
    private fun setHicScanner(healthInsuranceCardScanner: HealthInsuranceCardScanner) {
        healthInsuranceCardScannerFrameHandler =
            HealthInsuranceCardScannerFrameHandler.attach(
                cameraBinding.galleroCameraView,
                healthInsuranceCardScanner
            )
        healthInsuranceCardScannerFrameHandler.addResultHandler(this)
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            // Hides the permission placeholder once permission is granted and shows it over the
            // camera otherwise.
            permissionBinding.root.visibility = View.GONE
        } else {
            permissionBinding.root.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes are ignored while the camera is closed. doOnCameraOpened applies the
        // current value once the camera opens.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The viewModel field is set before the scanner is attached, because handle forwards every
     * result to it.
     */
    override fun attachViewModel(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        this.viewModel = viewModel
        setHicScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Chooses between the CameraX and CWAC camera implementations and starts in FILL_IN preview
     * mode. setCameraPreviewMode can override that mode later.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        cameraBinding.galleroCameraView.cameraType = (
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        cameraBinding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback { doOnCameraOpened() }
    }

    /**
     * Runs when the camera opens. It mutes the shutter, applies the stored flash value, which
     * updateFlashState now accepts while the camera is open, and turns on continuous focus.
     */
    private fun doOnCameraOpened() {
        cameraBinding.galleroCameraView.setShutterSound(false)
        updateFlashState(viewModel.flash.value)
        cameraBinding.galleroCameraView.continuousFocus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the camera whenever the view leaves the window.
        closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode){
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    private fun closeCamera() {
        cameraBinding.galleroCameraView.onPause()
    }

    override fun handle(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult, SdkLicenseError>): Boolean {
        // The text updates are posted so they run on the view's UI thread. A Success reads its
        // status from the result value.
        if (result is FrameHandlerResult.Success) descriptionBinding.finderDescription.post {
            showCurrentDetectionStatus(result.value?.status)
        }
        if (result is FrameHandlerResult.Failure) descriptionBinding.finderDescription.post { showCurrentDetectionStatus(null) }
        // Every result, Success or Failure, is forwarded to the view model right away on the
        // calling thread, before the posted text update runs.
        viewModel.healthInsuranceCardScanned(result)
        return false
    }

    companion object {
        /**
         * Width and height, in that order, of the finder frame requested from the overlay.
         */
        private val FINDER_ASPECT_RATIO = AspectRatio(320.0, 218.0)
    }
}

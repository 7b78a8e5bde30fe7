/*
 * Hosts a camera preview for license plate scanning and passes each frame result from a
 * LicensePlateScannerFrameHandler to a view model, subject to a shake-based pause check. viewModel
 * and frameHandler are lateinit, so attachViewModel must run before any click or frame result
 * arrives. attachPermissionViewModel drives the camera-permission placeholder. Both subscriptions
 * run in the view tree's lifecycleScope. The camera is resumed, paused, stopped or restarted
 * according to the latest pair of cameraOpened and confirmationState. Frame processing is switched
 * off by stopNewFrames or by a successfully validated result.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.licenseplate.LicensePlateScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateCameraViewBinding
import io.gallero.sdk.ui.licenseplate.databinding.GalleroSdkLicensePlateDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LicensePlateCameraView : FrameLayout, ILicensePlateCameraView,
    LicensePlateScannerFrameHandler.ResultHandler {

    private lateinit var viewModel: ILicensePlateCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    private lateinit var frameHandler: LicensePlateScannerFrameHandler
    internal lateinit var binding: GalleroSdkLicensePlateCameraViewBinding
    internal lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal lateinit var descriptionBinding: GalleroSdkLicensePlateDescriptionViewBinding

    /**
     * Created in a property initializer, which runs after the super constructor, so context is
     * already set. Its delay is set to the default in the constructor and can be replaced through
     * setSignificantShakeDelay.
     */
    private val pauseController = ShakePauseController(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = GalleroSdkLicensePlateCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

        permissionBinding = binding.cameraPermissionView
        // Bound to the same root as the main binding, so the description views come from the
        // layout inflated above, not from a separate inflation.
        descriptionBinding = GalleroSdkLicensePlateDescriptionViewBinding.bind(binding.root)

        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }

        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        binding.galleroCameraView.setPhysicalZoom(DEFAULT_ZOOM_LEVEL)

        // The finder requires a 4:1 box, for example 400 by 100 pixels, which fits the shape of a
        // license plate.
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_ASPECT_RATIO))
        // isInvisible hides the button while keeping its layout space, so the toolbar keeps its
        // arrangement on devices without a flash.
        binding.flashBtn.isInvisible = !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        pauseController.delayAfterMove = DEFAULT_SHAKE_DELAY_LICENSE_PLATE

        setViewAsTopSafeArea(binding.finderOverlay, binding.cameraTopToolbar)

    }

    /**
     * Runs from the camera-open callback registered in initCameraView. It disables the shutter
     * sound, enables continuous focus and reapplies the stored flash choice.
     */
    private fun onCameraOpenInit() {
        binding.galleroCameraView.apply {
            setShutterSound(false)
            continuousFocus()
        }
        updateFlashState(viewModel.flash.value)
    }

    private fun setLicensePlateScanner(recognizer: LicensePlateScanner) {
        // attach returns the handler, and registering this view as a result handler routes each
        // recognition result into handle().
        frameHandler = LicensePlateScannerFrameHandler.attach(binding.galleroCameraView, recognizer)
            .also { it.addResultHandler(this) }
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a lifecycle owner, for example before the view is attached to a window, the
        // method returns and no subscription is made.
        val lifecycleScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.cameraPermissionGranted
            .onEach { updateCameraPermissionView(it) }
            .launchIn(lifecycleScope)
    }

    private fun subscribeViews(viewModel: ILicensePlateCameraView.ViewModel) {
        val lifecycleScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        viewModel.flash
            .onEach { updateFlashState(it) }
            .launchIn(lifecycleScope)

        // combine emits whenever either flow changes, so each confirmation state is handled with
        // the current camera-opened value.
        combine(viewModel.cameraOpened, viewModel.confirmationState) { cameraOpened, confirmationState ->
            Pair(cameraOpened, confirmationState)
        }
            .onEach { (cameraOpened, state) ->
                when (state) {
                    ILicensePlateCameraView.ViewModel.ConfirmationState.NOT_SHOWN -> {
                        if (cameraOpened) {
                            binding.galleroCameraView.onResume()
                        } else {
                            binding.galleroCameraView.onPause()
                        }
                    }
                    // While a confirmation is pending, the torch is turned off, the preview is
                    // frozen and queued recognition work is discarded. This stops stale results
                    // from arriving behind the confirmation.
                    ILicensePlateCameraView.ViewModel.ConfirmationState.PENDING -> {
                        binding.galleroCameraView.useFlash(false)
                        binding.galleroCameraView.stopPreview()
                        viewModel.onCleanRecognitionQueue()
                    }
                    // When the confirmation is removed, the preview restarts, the view model is
                    // told, and the flash is turned back on if it was enabled.
                    ILicensePlateCameraView.ViewModel.ConfirmationState.REMOVED -> {
                        binding.galleroCameraView.startPreview()
                        viewModel.onConfirmationRemoved()
                        updateFlashState(viewModel.flash.value)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // A true value disables the frame handler, and false enables it again.
        viewModel.stopNewFrames
            .onEach { frameHandler.setEnabled(!it) }
            .launchIn(lifecycleScope)
    }

    private fun updateCameraPermissionView(isGranted: Boolean) {
        permissionBinding.cameraPermissionView.isVisible = !isGranted
    }


    /**
     * When the view model reports the camera as not opened, this method does nothing. The button
     * state and torch are then synced later in onCameraOpenInit.
     */
    private fun updateFlashState(isFlashOn: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = isFlashOn
            binding.galleroCameraView.useFlash(isFlashOn)
        }
    }

    override fun attachViewModel(viewModel: ILicensePlateCameraView.ViewModel) {
        this.viewModel = viewModel
        setLicensePlateScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * A result reaches the view model only when pauseController.check() passes. The method always
     * returns false.
     */
    override fun handle(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            viewModel.licensePlateScanned(result)

            // After a validated plate, frames stop until something enables the handler again, such
            // as stopNewFrames emitting false.
            if (result is FrameHandlerResult.Success && result.value.validationSuccessful) {
                frameHandler.setEnabled(false)
            }
        }

        return false
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // If useCameraX is true, CAMERA_X is used; otherwise CWAC_CAMERA is used. FILL_IN is the
        // starting preview mode, which setCameraPreviewMode can later replace.
        val cameraType = if (cameraUiSettings.useCameraX) {
            GalleroCameraContainerView.CameraType.CAMERA_X
        } else {
            GalleroCameraContainerView.CameraType.CWAC_CAMERA
        }
        binding.galleroCameraView.cameraType = cameraType
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback {
            onCameraOpenInit()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
    }

    override fun onDetachedFromWindow() {
        // The camera is paused before super runs, so the device camera is not left running once
        // the view leaves the window.
        binding.galleroCameraView.onPause()
        pauseController.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the camera's orientation lock unchanged.
        when(cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Replaces the constructor's default delay after device movement, which is
     * DEFAULT_SHAKE_DELAY_LICENSE_PLATE.
     */
    internal fun setSignificantShakeDelay(significantShakeDelay: Long) {
        pauseController.delayAfterMove = significantShakeDelay
    }

    companion object {
        private const val DEFAULT_SHAKE_DELAY_LICENSE_PLATE = 1000L
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private val DEFAULT_ASPECT_RATIO = AspectRatio(4.0, 1.0)
    }
}

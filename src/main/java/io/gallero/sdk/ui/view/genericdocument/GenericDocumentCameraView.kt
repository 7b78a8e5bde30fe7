/*
 * Shows a live camera preview, runs generic document recognition on its frames and hands each
 * result to a view model, which in turn drives the camera through flows. attachViewModel keeps the
 * view model, attaches a recognizer frame handler built from its scanner to the camera view, and
 * registers this view as that handler's result receiver. Subscriptions run in the view tree's
 * lifecycle scope. They resume or pause the camera, switch frame processing, apply flash, show a
 * tip for each scanning step and toggle the permission placeholder. The view model must be
 * attached before any button is clicked, and before flash changes arrive, because those paths read
 * the lateinit cameraViewModel.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.genericdocument.GenericDocumentRecognizerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentViewConfiguration
import io.gallero.sdk.ui.view.widget.ToastView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GenericDocumentCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), IGenericDocumentCameraView,
    GenericDocumentRecognizerFrameHandler.ResultHandler {

    /**
     * Colors and titles are read each time a toast is shown, so replacing this configuration
     * affects later tips only.
     */
    var appearanceConfiguration: GenericDocumentViewConfiguration = GenericDocumentViewConfiguration.prepareDefault(context)

    internal val binding: GalleroSdkGenericDocumentCameraViewBinding =
        GalleroSdkGenericDocumentCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView
    /**
     * Set only by attachViewModel; reading it earlier, for example from a click listener, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraViewModel: IGenericDocumentCameraView.ViewModel
    /**
     * Stays null until attachViewModel runs, so a stopNewFrames value arriving before that has no
     * effect.
     */
    private var frameHandler: GenericDocumentRecognizerFrameHandler? = null
    private var permissionViewModel: IPermissionViewModel? = null
    init {
        binding.cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { cameraViewModel.onActivateCameraPermission() }
        // INVISIBLE rather than GONE keeps the button's space in the layout on devices without a
        // flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                View.VISIBLE else View.INVISIBLE
        // The finder accepts a single ratio of 320 to 218, about 1.47.
        binding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    /**
     * Runs from the open callback installed in initCameraView. Because updateFlashState does
     * nothing while cameraOpened is false, this re-applies the flash value once the camera is
     * actually open.
     */
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        updateFlashState(flash = cameraViewModel.flash.value)
        binding.galleroCameraView.continuousFocus()
    }

    /**
     * The previous handler is emptied and detached first, so calling this again does not leave two
     * handlers reporting results. A null recognizer makes the !! below throw NullPointerException.
     */
    private fun setDocumentRecognizer(recognizer: GenericDocumentRecognizer?) {
        frameHandler?.let {
            it.clearResultHandlers()
            binding.galleroCameraView.removeFrameHandler(it)
        }
        frameHandler = GenericDocumentRecognizerFrameHandler.attach(
            cameraView = binding.galleroCameraView,
            genericDocumentRecognizer = recognizer!!
        )
        frameHandler?.addResultHandler(this)
    }

    private fun showToast(message: String) {
        binding.genericDocumentToastView.setToastBackgroundColor(appearanceConfiguration.tipBackgroundColor)
        binding.genericDocumentToastView.setTextColor(appearanceConfiguration.tipTextColor)
        binding.genericDocumentToastView.showToast(message, ToastView.Duration.SHORT)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a lifecycle owner, for instance before the view is attached to a window, the
        // method returns and the permission flow is never observed.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val scope = lifecycleOwner.lifecycleScope
        viewModel.cameraPermissionGranted.onEach {
            updateCameraPermissionView(it)
        }.launchIn(scope)
    }

    override fun attachViewModel(viewModel: IGenericDocumentCameraView.ViewModel) {
        cameraViewModel = viewModel
        setDocumentRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Every frame result, whether a recognition or a license error, goes straight to the view
     * model. Filtering and step changes come back through the view model's flows.
     */
    override fun handle(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
        cameraViewModel.documentScanned(result)
        return false
    }

    private fun subscribeViews(viewModel: IGenericDocumentCameraView.ViewModel) {
        // As with the permission flow, a missing lifecycle owner means none of these flows are
        // collected.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val scope = lifecycleOwner.lifecycleScope
        viewModel.cameraOpened.onEach { cameraOpened: Boolean ->
            if (cameraOpened) {
                binding.galleroCameraView.onResume()
            } else {
                binding.galleroCameraView.onPause()
            }
        }.launchIn(scope)
        // Frame processing is paused while new frames should be ignored
        viewModel.stopNewFrames.onEach { stopNewFrames ->
            frameHandler?.isEnabled = !stopNewFrames
        }.launchIn(scope)
        // Flash values that arrive while the camera is closed are dropped by updateFlashState, and
        // doOnCameraOpened picks them up later.
        viewModel.flash.onEach { updateFlashState(it) }.launchIn(scope)
        // FRONT_DONE prompts for the back side and BACK_DONE prompts for the front side, so each
        // message asks for the side not yet scanned.
        viewModel.scanningStep.onEach {
            when (it) {
                DocumentRecognitionStep.INITIAL -> showToast(appearanceConfiguration.startScanningTitle)
                DocumentRecognitionStep.FRONT_DONE -> showToast(appearanceConfiguration.scanBackSideTitle)
                DocumentRecognitionStep.BACK_DONE -> showToast(appearanceConfiguration.scanFrontSideTitle)
                DocumentRecognitionStep.ALL_DONE -> showToast(appearanceConfiguration.scannedEverythingTitle)
            }
        }.launchIn(scope)
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Both the button's checked state and the torch stay unchanged until the camera is open.
        if (cameraViewModel.cameraOpened.value){
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // Selects the camera implementation from the settings flag. Call this before the camera
        // opens so that the preview mode and the open callback are in place.
        binding.galleroCameraView.cameraType = (if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA)
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback { doOnCameraOpened() }
    }

    /**
     * Only pauses the camera here. The flow collectors end with the lifecycle scope, not with
     * detachment.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeCamera()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * Any mode other than PORTRAIT or LANDSCAPE leaves the current lock as it is.
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> { }
        }
    }

    /**
     * Overrides the FILL_IN mode that initCameraView sets, so call it after initCameraView.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    private fun closeCamera() {
        binding.galleroCameraView.onPause()
    }

    companion object {
        private val FINDER_ASPECT_RATIO = AspectRatio(320.0, 218.0)
    }
}

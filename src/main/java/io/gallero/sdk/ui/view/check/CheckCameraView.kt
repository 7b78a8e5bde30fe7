/*
 * A check-scanning camera screen that inflates its layout, sends button clicks to a view model,
 * and connects the camera view to a recognizer frame handler and an auto-snapping controller. Call
 * initCameraView first, then attachViewModel, which builds the frame handler and snapping
 * controller before subscribing to the view model's flows, because those subscriptions use both.
 * Flow collection runs in the view tree lifecycle owner's scope, so attaching before an owner is
 * available silently skips every subscription. Snapped pictures go from the camera callback to
 * onCheckSnapped, and recognition results go to onCheckRecognized.
 */
package io.gallero.sdk.ui.view.check

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.check.CheckAutoSnappingController
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.CheckRecognizerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.check.databinding.GalleroSdkCheckCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CheckCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICheckRecognizerView {

    /**
     * These are lateinit, so the click listeners set in init throw if a button is pressed before
     * attachViewModel or attachPermissionViewModel has run.
     */
    private lateinit var viewModel: ICheckRecognizerView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var frameHandler: CheckRecognizerFrameHandler
    private lateinit var autoSnappingController: CheckAutoSnappingController

    /**
     * Invoked whenever the auto-snapping controller fires; when it is null, the event is ignored.
     */
    var snappingCallback: IAutoSnappingController.Callback? = null

    internal var binding: GalleroSdkCheckCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        binding = GalleroSdkCheckCameraViewBinding.inflate(inflater, this, true)
        permissionBinding = binding.cameraPermissionView

        // user interaction
        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // flash availability
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                // INVISIBLE rather than GONE keeps the button's space in the toolbar on devices
                // without a flash.
                View.VISIBLE
            else
                View.INVISIBLE

        // screen layout handling
        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    // camera control
    private fun onCameraOpenInit() {
        // Runs from the camera-open callback and reapplies the view model's current flash value,
        // because flash changes are ignored while the camera is closed.
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
        updateFlashState(viewModel.flash.value)
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Flash is switched off after every capture, before the image reaches the view model.
        binding.galleroCameraView.useFlash(false)
        viewModel.onCheckSnapped(image, captureInfo)
    }

    private fun setCheckRecognizer(checkRecognizer: CheckRecognizer) {
        // Each recognition result is forwarded to the view model, and the handler returns false.
        frameHandler = CheckRecognizerFrameHandler.attach(
            binding.galleroCameraView,
            checkRecognizer
        )
        frameHandler.addResultHandler {
            viewModel.onCheckRecognized(it)
            false
        }

        // Auto-snapping starts disabled, and the captureHighResolutionImage flow turns it on
        // later.
        autoSnappingController = CheckAutoSnappingController.attach(binding.galleroCameraView, frameHandler)
        autoSnappingController.autoSnappingCallback = object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                snappingCallback?.onAutoSnapping()
                return false
            }
        }
        autoSnappingController.isEnabled = false
    }

    private fun subscribePermissionViewModel(permissionVM: IPermissionViewModel) {
        // Without a lifecycle owner the permission placeholder is never updated.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        permissionVM.cameraPermissionGranted
            .onEach { updateCameraPermissionView(it) }
            .launchIn(scope)
    }

    private fun subscribeViews(viewModel: ICheckRecognizerView.ViewModel) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return

        // flow properties
        viewModel.cameraOpened.onEach {
            // The camera view's resume and pause follow the view model's cameraOpened state rather
            // than the view's own lifecycle.
            if (it) {
                binding.galleroCameraView.onResume()
            } else {
                binding.galleroCameraView.onPause()
            }
        }.launchIn(scope)

        viewModel.flash.onEach { updateFlashState(it) }.launchIn(scope)

        // When high-resolution capture is on, the snapping controller takes a full picture, so the
        // frame handler does not also return the preview frame.
        viewModel.captureHighResolutionImage.onEach { enableAutoSnapping ->
            // the frame is returned with the result only when no high-resolution picture is taken
            frameHandler.setReturnFrameOnSuccess(!enableAutoSnapping)
            autoSnappingController.isEnabled = enableAutoSnapping
        }.launchIn(scope)

        viewModel.hint.onEach {
            binding.hint.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.hint.text = it
        }.launchIn(scope)

        // Toggles recognition on preview frames directly; pictureProcessing overrides this while a
        // picture is being handled.
        viewModel.shouldProcessFrames.onEach {
            frameHandler.setEnabled(it)
        }.launchIn(scope)

        viewModel.pictureProcessing.onEach { isProcessing ->
            binding.progressView.visibility = if (isProcessing) View.VISIBLE else View.GONE
            binding.flashBtn.isEnabled = !isProcessing
            // While a picture is processed, recognition, auto-snapping and the preview all stop.
            // Afterwards they are restored from the view model's current values rather than the
            // earlier state, so changes made during processing still take effect.
            if (isProcessing) {
                frameHandler.isEnabled = false
                autoSnappingController.isEnabled = false
                binding.galleroCameraView.stopPreview()
                binding.fadeAnimationView.startProgressAnimation()
            } else {
                binding.fadeAnimationView.stopProgressAnimation()
                frameHandler.isEnabled = viewModel.shouldProcessFrames.value
                autoSnappingController.isEnabled = viewModel.captureHighResolutionImage.value
                binding.cameraTopToolbar.visibility = View.VISIBLE
                binding.galleroCameraView.continuousFocus()
                binding.galleroCameraView.startPreview()
            }
        }.launchIn(scope)
    }

    // permissions
    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    // state updates
    private fun updateFlashState(useFlash: Boolean) {
        // flash is only applied once the camera is open
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.setChecked(useFlash)
            binding.galleroCameraView.useFlash(useFlash)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * setCheckRecognizer must run before subscribeViews, because the collectors use the lateinit
     * frameHandler and autoSnappingController.
     */
    override fun attachViewModel(viewModel: ICheckRecognizerView.ViewModel) {
        this.viewModel = viewModel
        setCheckRecognizer(viewModel.checkRecognizer)
        subscribeViews(viewModel)
    }

    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        // A true useCameraX selects the CameraX implementation; anything else falls back to
        // CWAC_CAMERA.
        binding.galleroCameraView.cameraType = (
            when(cameraUiSettings.useCameraX) {
                true -> GalleroCameraContainerView.CameraType.CAMERA_X
                else -> GalleroCameraContainerView.CameraType.CWAC_CAMERA
            }
        )
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FIT_IN)
        binding.galleroCameraView.setForceMaxSnappingSize(true)
        // The finder accepts only the fixed 8.5 by 4.5 ratio, about 1.89 wide to 1 tall.
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_CHECK_ASPECT_RATIO))

        // The anonymous callback delegates to the private onPictureTaken of the enclosing view.
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@CheckCameraView.onPictureTaken(image, captureInfo)
            }
        })
        binding.galleroCameraView.setCameraOpenCallback { onCameraOpenInit() }
    }

    /**
     * Pausing before the superclass detaches releases the camera even if cameraOpened never
     * emitted false.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the camera's orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {/*nop*/}
        }
    }

    /**
     * Overrides the FIT_IN preview mode set in initCameraView when it is called afterwards.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        private val DEFAULT_CHECK_ASPECT_RATIO = AspectRatio(8.5, 4.5)
    }
}

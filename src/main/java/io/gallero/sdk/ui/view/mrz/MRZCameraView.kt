/*
 * Shows the MRZ camera and hands every frame's recognition result to MrzCameraViewModel, while
 * mirroring that view model's state flows back into the camera and toolbar. The expected call
 * order is initCameraView, then attachPermissionViewModel and attachViewModel once the view has a
 * lifecycle owner, because the flows are collected only when findViewTreeLifecycleOwner returns
 * one. Camera resume and pause follow cameraOpened. Frames stop once stopNewFrames turns true,
 * which the view model does after the first successful recognition. The click listeners read the
 * lateinit view models only when tapped, so a tap before attaching throws
 * UninitializedPropertyAccessException.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrzscanner.MRZScannerFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzCameraViewBinding
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Camera view of the MRZ scanner: preview, finder, top bar and permission placeholder. Each frame is
 * read by the MRZ scanner and its result is handed to the view model.
 */
class MRZCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    MRZScannerFrameHandler.ResultHandler {

    /**
     * Created in attachViewModel. The stopNewFrames collector toggles isEnabled on it to pause or
     * resume frame analysis.
     */
    private lateinit var frameHandler: MRZScannerFrameHandler
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Set by attachViewModel and read by the click listeners, doOnCameraOpened, updateFlashState
     * and handle, so it must be attached before the camera opens or a frame arrives.
     */
    private lateinit var viewModel: MrzCameraViewModel

    /**
     * Declared before the init block, so the inflated children already exist when init wires their
     * listeners.
     */
    internal val cameraBinding: GalleroSdkMrzCameraViewBinding =
        GalleroSdkMrzCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = cameraBinding.cameraPermissionView
    /**
     * Binds to the already inflated root rather than inflating a second layout, so the description
     * views are looked up inside cameraBinding.
     */
    internal val descriptionBinding: GalleroSdkMrzDescriptionViewBinding =
        GalleroSdkMrzDescriptionViewBinding.bind(cameraBinding.root)

    /**
     * Assigning null only stores it; the camera view keeps whatever module it had.
     */
    var cameraModule: CameraModule? = null
        set(value) {
            field = value
            value?.let { cameraBinding.galleroCameraView.setCameraModule(it) }
        }

    /**
     * Applied at once on assignment, and again by initCameraView after the camera type has been
     * chosen.
     */
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN
        set(value) {
            field = value
            cameraBinding.galleroCameraView.setPreviewMode(value)
        }

    init {
        cameraBinding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        cameraBinding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        val flashPresent = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space in the toolbar on devices without a
        // flash.
        cameraBinding.flashBtn.visibility = if (flashPresent) View.VISIBLE else View.INVISIBLE
        // A single allowed ratio of 1.0 to 0.25, which makes the finder four times as wide as it
        // is high.
        cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
        cameraBinding.finderOverlay.setViewAsTopSafeArea(cameraBinding.cameraTopToolbar)
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
    }

    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        cameraBinding.galleroCameraView.cameraType = (
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X else GalleroCameraContainerView.CameraType.CWAC_CAMERA
        )
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
        // The callback calls doOnCameraOpened, which reads viewModel, so attachViewModel has to
        // run before the camera actually opens.
        cameraBinding.galleroCameraView.setCameraOpenCallback { doOnCameraOpened() }
    }

    private fun doOnCameraOpened() {
        cameraBinding.galleroCameraView.setShutterSound(false)
        // updateFlashState ignores changes while cameraOpened is false, so the flash value stored
        // meanwhile is applied here once the camera is up.
        updateFlashState(viewModel.flash.value)
        cameraBinding.galleroCameraView.continuousFocus()
    }

    fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        // Without a lifecycle owner nothing is collected, and the placeholder keeps the visibility
        // set in the layout.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.cameraPermissionGranted
                .onEach { granted -> permissionBinding.root.visibility = if (granted) View.GONE else View.VISIBLE }
                .launchIn(it)
        }
    }

    fun attachViewModel(viewModel: MrzCameraViewModel) {
        this.viewModel = viewModel
        frameHandler = MRZScannerFrameHandler.attach(cameraBinding.galleroCameraView, viewModel.scanner)
        // Registering this view routes every frame result to handle, and from there to the view
        // model.
        frameHandler.addResultHandler(this)
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.cameraOpened
                .onEach { opened ->
                    if (opened) cameraBinding.galleroCameraView.onResume() else cameraBinding.galleroCameraView.onPause()
                }
                .launchIn(it)
            // Frames are analysed only while stopNewFrames is false. The view model sets it after
            // the first successful MRZ.
            viewModel.stopNewFrames.onEach { stop -> frameHandler.isEnabled = !stop }.launchIn(it)
            viewModel.flash.onEach { flash -> updateFlashState(flash) }.launchIn(it)
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // While the camera is closed, both the toggle state and the flash are left alone.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            // Other modes leave the orientation lock unchanged.
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pauses the camera on detach regardless of cameraOpened.
        cameraBinding.galleroCameraView.onPause()
    }

    override fun handle(result: FrameHandlerResult<MRZRecognitionResult?, SdkLicenseError>): Boolean {
        // Success, a null value and licence failures are all forwarded, and the view model decides
        // what each one means.
        viewModel.mrzScanned(result)
        return false
    }

    companion object {
        /** The MRZ band of an ID card or passport page: wide and low. */
        private val FINDER_ASPECT_RATIO = AspectRatio(1.0, 0.25)
    }
}

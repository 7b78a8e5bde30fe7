/*
 * Shows a camera preview with a finder overlay for medical certificate recognition, and routes its
 * frames, snaps and button clicks to an attached view model. The init block sets the finder to a
 * 3:4 ratio in portrait or 4:3 in landscape and wires the buttons. attachViewModel creates the
 * frame handler and auto-snapping controller before it subscribes to the view model's flows,
 * because the flow collectors use both. From then on, the view model's state flows drive camera
 * resume and pause, flash, hint text and the processing overlay. Captured pictures and recognizer
 * results flow back to the view model.
 */
package io.gallero.sdk.ui.view.mc

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateFrameHandler
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView.CameraType
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * An universal [View] that can be used to fully integrate the Medical Certificate Recognizer.
 */
class MedicalCertificateCameraView constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IMedicalCertificateRecognizerView {

    /**
     * Inflated in init and attached to this view; the permission placeholder is a child of this
     * layout.
     */
    internal var binding: GalleroSdkMcCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    private lateinit var viewModel: IMedicalCertificateRecognizerView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Told of each auto snap. Its return value is dropped, and the controller always receives
     * false.
     */
    var snappingCallback: IAutoSnappingController.Callback? = null

    private lateinit var frameHandler: MedicalCertificateFrameHandler
    private lateinit var autoSnappingController: MedicalCertificateAutoSnappingController

    /**
     * The two sides of the finder ratio; init orders them by screen orientation.
     */
    companion object {
        const val SMALLER_SIZE = 3.0
        const val BIGGER_SIZE = 4.0
    }

    init {
        binding = GalleroSdkMcCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        // Needs an Activity context; any other Context makes this cast throw while the view is
        // being built.
        val activity = context as Activity
        val requiredAspectRatios = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AspectRatio(SMALLER_SIZE, BIGGER_SIZE)
        } else {
            AspectRatio(BIGGER_SIZE, SMALLER_SIZE)
        }
        with(binding) {
            finderOverlay.setRequiredAspectRatios(listOf(requiredAspectRatios))
            innerFinder.let {
                (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The sides are Doubles, so the ratio string has the form "a.0:b.0", with
                    // height written before width.
                    dimensionRatio = "${requiredAspectRatios.height}:${requiredAspectRatios.width}"
                }.also { params -> it.layoutParams = params }
            }
            // These listeners read lateinit view models, so attachViewModel and
            // attachPermissionViewModel must run before the buttons can be clicked.
            cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
            flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }
        // INVISIBLE rather than GONE, so the toolbar layout is the same on devices without a
        // flash.
        binding.flashBtn.visibility = if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            VISIBLE
        } else {
            INVISIBLE
        }
        setViewAsTopSafeArea(binding.finderOverlay, binding.cameraTopToolbar)
    }

    /**
     * Runs from the camera-open callback set in initCameraView. It reapplies the current flash
     * value, which updateFlashState skips while cameraOpened is false.
     */
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        updateFlashState(viewModel.flash.value)
        binding.galleroCameraView.continuousFocus()
    }

    /**
     * Flash is switched off after every capture, before the bytes reach the view model.
     */
    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        binding.galleroCameraView.useFlash(false)
        viewModel.medicalCertificateSnapped(image, captureInfo)
    }

    private fun setMedicalCertificateRecognizer(scanner: MedicalCertificateRecognizer) {
        frameHandler = MedicalCertificateFrameHandler.attach(binding.galleroCameraView, scanner)
        // Each recognizer result is forwarded to the view model unchanged.
        frameHandler.addResultHandler { result ->
            viewModel.onResult(result)
            false
        }
        // Attached to the frame handler just created, so it must come after that line.
        autoSnappingController = MedicalCertificateAutoSnappingController.attach(binding.galleroCameraView, frameHandler)
        autoSnappingController.setAutoSnappingCallback(object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                snappingCallback?.onAutoSnapping()
                return false
            }
        })
    }

    /**
     * findViewTreeLifecycleOwner returns null when no owner is set on the view tree. In that case
     * no flow is collected, so attach only once the view is in an owned hierarchy.
     */
    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        findViewTreeLifecycleOwner()?.apply {
            viewModel.cameraPermissionGranted
                .onEach { cameraPermissionGranted -> updateCameraPermissionView(cameraPermissionGranted) }
                .launchIn(lifecycleScope)
        }
    }

    private fun subscribeViews(viewModel: IMedicalCertificateRecognizerView.ViewModel) {
        findViewTreeLifecycleOwner()?.apply {
            // The view model's cameraOpened flag alone decides when the preview resumes or pauses.
            viewModel.cameraOpened
                .onEach { cameraOpened -> if (cameraOpened) binding.galleroCameraView.onResume() else binding.galleroCameraView.onPause() }
                .launchIn(lifecycleScope)

            viewModel.flash
                .onEach { updateFlashState(it) }
                .launchIn(lifecycleScope)

            viewModel.hint
                .onEach { hint ->
                    binding.hint.apply {
                        // An empty hint hides the label entirely instead of showing a blank line.
                        visibility = if (hint.isNotEmpty()) VISIBLE else GONE
                        text = hint
                    }
                }
                .launchIn(lifecycleScope)

            // frameHandler is set in setMedicalCertificateRecognizer, which attachViewModel calls
            // before this subscription.
            viewModel.shouldProcessFrames
                .onEach { frameHandler.setEnabled(it) }
                .launchIn(lifecycleScope)

            viewModel.pictureProcessing
                .onEach { pictureProcessing ->
                    binding.progressView.visibility = if (pictureProcessing) VISIBLE else GONE
                    binding.flashBtn.isEnabled = !pictureProcessing
                    // While a picture is processed, frames, auto snapping and the preview are all
                    // stopped, so no second snap can start.
                    if (pictureProcessing) {
                        // stop camera preview and scanning
                        frameHandler.setEnabled(false)
                        autoSnappingController.setEnabled(false)
                        binding.galleroCameraView.stopPreview()
                        binding.fadeAnimationView.startProgressAnimation()
                    } else {
                        // start camera preview and scanning
                        binding.fadeAnimationView.stopProgressAnimation()
                        // Restores frame processing from the current shouldProcessFrames value, so
                        // a false set during processing stays in effect. Auto snapping, by
                        // contrast, is turned back on unconditionally.
                        frameHandler.setEnabled(viewModel.shouldProcessFrames.value)
                        autoSnappingController.setEnabled(true)
                        binding.cameraTopToolbar.visibility = VISIBLE
                        binding.galleroCameraView.continuousFocus()
                        binding.galleroCameraView.startPreview()
                    }
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes made while cameraOpened is false are neither shown nor applied until
        // doOnCameraOpened calls this again.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun attachViewModel(viewModel: IMedicalCertificateRecognizerView.ViewModel) {
        // Qualified because the parameter shadows the field.
        this@MedicalCertificateCameraView.viewModel = viewModel
        // Must precede subscribeViews, whose collectors touch frameHandler and
        // autoSnappingController.
        setMedicalCertificateRecognizer(viewModel.scanner)
        subscribeViews(viewModel)
    }

    /**
     * Chooses the camera backend from the settings and sets FILL_IN preview with max snapping
     * size. It also registers the picture and camera-open callbacks that lead back into this view.
     */
    internal fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.cameraType =
            if (cameraUiSettings.useCameraX) CameraType.CAMERA_X else CameraType.CWAC_CAMERA
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setForceMaxSnappingSize(true)
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@MedicalCertificateCameraView.onPictureTaken(image, captureInfo)
            }
        })
        binding.galleroCameraView.setCameraOpenCallback { doOnCameraOpened() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Pauses the camera on every detach, whatever cameraOpened holds.
        binding.galleroCameraView.onPause()
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the camera's orientation lock as it is.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {
            }
        }
    }

    /**
     * Overrides the FILL_IN mode set by initCameraView if called after it; if called before,
     * initCameraView replaces this value.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }
}

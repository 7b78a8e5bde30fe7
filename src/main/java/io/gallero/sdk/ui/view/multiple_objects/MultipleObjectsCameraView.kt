/*
 * Connects the camera, a frame handler and a picture callback to an
 * IMultipleObjectsCameraView.ViewModel. Frame results come back as polygons, or as a licence
 * failure, and are posted to the UI thread through polygonView. Shutter presses take a picture,
 * and its bytes go to imageSnapped. The flow collectors keep flash, batch, the save button, the
 * shutter and the progress indicator in step with the view model. attachViewModel must run before
 * any button is tapped, and after a lifecycle owner exists, or the state is never mirrored.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.multipleobjects.MultipleObjectsFrameHandler
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.multipleobjects.databinding.GalleroSdkMultipleObjectsCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The camera of the multiple-objects detector: preview, detected polygons, toolbar and shutter. */
class MultipleObjectsCameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IMultipleObjectsCameraView {

    val binding: GalleroSdkMultipleObjectsCameraViewBinding =
        GalleroSdkMultipleObjectsCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

    val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding = binding.cameraPermissionView

    private lateinit var viewModel: IMultipleObjectsCameraView.ViewModel
    /**
     * Null until attachViewModel, hence the safe call in the stopNewFrames collector.
     */
    private var frameHandler: MultipleObjectsFrameHandler? = null
    /**
     * An empty format shows the bare count on the save button.
     */
    private var saveButtonFormat = ""

    init {
        binding.cancelButton.setOnClickListener { viewModel.onCancelClicked() }
        binding.saveButton.setOnClickListener { viewModel.onSaveClicked() }
        binding.batchButton.setOnClickListener { viewModel.onBatchModeClicked() }
        binding.flashButton.setOnClickListener { viewModel.onFlashClicked() }
        binding.shutterButton.setOnClickListener {
            // Read on each press, so a change to shutterSoundEnabled applies to the next picture.
            binding.galleroCameraView.setShutterSound(viewModel.shutterSoundEnabled)
            binding.galleroCameraView.takePicture(false)
        }
    }

    fun initCameraView(cameraUiSettings: CameraUiSettings) {
        binding.galleroCameraView.cameraType =
            if (cameraUiSettings.useCameraX) GalleroCameraContainerView.CameraType.CAMERA_X
            else GalleroCameraContainerView.CameraType.CWAC_CAMERA
    }

    override fun attachViewModel(viewModel: IMultipleObjectsCameraView.ViewModel) {
        this.viewModel = viewModel
        val camera = binding.galleroCameraView
        frameHandler = MultipleObjectsFrameHandler.attach(camera, viewModel.scanner).also { handler ->
            handler.addResultHandler(object : MultipleObjectsFrameHandler.ResultHandler {
                override fun handle(result: FrameHandlerResult<MultipleObjectsFrameHandler.DetectedData, SdkLicenseError>): Boolean {
                    // On a licence failure the view model is told on the UI thread, and the drawn
                    // polygons stay as they were.
                    if (result is FrameHandlerResult.Failure) {
                        binding.polygonView.post { viewModel.onLicenseInvalid() }
                        return false
                    }
                    // A success with no value yields an empty list, which clears the polygons. For
                    // example, two detected objects give two point lists.
                    val polygons = (result as? FrameHandlerResult.Success)?.value?.detectedPolygons?.map { it.points }.orEmpty()
                    binding.polygonView.post { binding.polygonView.setPolygons(polygons) }
                    return false
                }
            })
        }
        // Every captured picture goes to the view model together with its CaptureInfo.
        camera.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                viewModel.imageSnapped(image, captureInfo)
            }
        })
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraOpened.onEach { if (it) camera.onResume() else camera.onPause() }.launchIn(scope)
            // Applied on every emission, whether or not the camera is open.
            viewModel.flash.onEach {
                binding.flashButton.isChecked = it
                camera.useFlash(it)
            }.launchIn(scope)
            viewModel.batch.onEach { binding.batchButton.isChecked = it }.launchIn(scope)
            viewModel.stopNewFrames.onEach { frameHandler?.isEnabled = !it }.launchIn(scope)
            viewModel.snappedObjectsCount.onEach { updateSaveButton(it) }.launchIn(scope)
            // The shutter stays disabled while a picture is processed, so a second capture cannot
            // start.
            viewModel.pictureProcessing.onEach {
                binding.shutterButton.isEnabled = !it
                binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(scope)
        }
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        // The button is wired before the lifecycle check, so it works even when no collection
        // happens.
        permissionBinding.enableCameraBtn.setOnClickListener { viewModel.onActivateCameraPermission() }
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            viewModel.cameraPermissionGranted.onEach { granted ->
                permissionBinding.cameraPermissionView.visibility = if (granted) View.GONE else View.VISIBLE
            }.launchIn(scope)
        }
    }

    private fun updateSaveButton(count: Int) {
        binding.saveButton.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Example: the format "Save (%d)" with a count of 3 reads "Save (3)". A count of 0 hides
        // the button.
        binding.saveButton.text = if (saveButtonFormat.isEmpty()) count.toString() else String.format(saveButtonFormat, count)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any mode other than LANDSCAPE locks to portrait.
        if (cameraOrientationMode == CameraOrientationMode.LANDSCAPE) {
            binding.galleroCameraView.lockToLandscape(true)
        } else {
            binding.galleroCameraView.lockToPortrait(true)
        }
    }

    override fun setSaveButtonFormat(format: String) {
        // Used only from the next snappedObjectsCount emission on; the current label is not
        // refreshed.
        saveButtonFormat = format
    }
}

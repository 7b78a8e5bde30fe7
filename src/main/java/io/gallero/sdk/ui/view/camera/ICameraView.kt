/*
 * Describes what the camera view is given and the view model contract it drives. The view receives
 * its view models and camera settings, reads state from the view model's flows, and reports camera
 * events and button clicks back.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The document scanner's camera view. */
interface ICameraView {
    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)

    /** The state the view shows and the actions it reports. */
    interface ViewModel {
        val scanner: ContourDetector
        // StateFlow members always hold a current value, while the plain Flow members below
        // promise only a stream of updates.
        val shutterSoundEnabled: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val multiPage: StateFlow<Boolean>
        val ignoreBadAspectRatio: StateFlow<Boolean>
        val requiredAspectRatio: StateFlow<List<AspectRatio>>
        val stopNewFrames: Flow<Boolean>
        val autoSnapping: Flow<Boolean>
        val forceUserGuidance: Flow<Boolean>
        val pictureProcessing: Flow<Boolean>
        val detectionStatus: Flow<DetectionStatus?>
        val snappedPagesCount: Flow<Int>
        val autosnapSensitivity: Flow<Float?>
        // Each emission asks for one picture; DocumentScannerCameraViewModel emits it when its
        // hardware snap key is pressed.
        val snapEvent: Flow<Unit>
        val shutterButtonHidden: Boolean

        fun onCameraOpened()
        fun updateDetectionStatus(detectionStatus: DetectionStatus)
        fun onLicenseInvalid()
        // Takes the bytes and CaptureInfo of one picture; in DocumentScannerCameraViewModel this
        // starts saving and filtering a page.
        fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo)
        fun onCancelClicked()
        fun onSavePagesClicked()
        fun onAutoSnappingClicked()
        fun onMultiPageClicked()
        fun onFlashClicked()
    }
}

/*
 * Contract between the medical certificate camera view and its view model. The view receives the
 * view model, a permission view model, an orientation mode and a camera module. It reads the hint,
 * flash, frame processing, picture processing and camera state as flows. It reports taps, snapped
 * pictures and per-frame results back.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IMedicalCertificateRecognizerView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun setCameraModule(cameraModule: CameraModule)

    /** State the camera view reads as flows, and the actions it reports back. */
    interface ViewModel {
        val hint: StateFlow<String>
        val flash: StateFlow<Boolean>
        val shouldProcessFrames: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val scanner: MedicalCertificateRecognizer

        fun onCancelClicked()
        fun onFlashClicked()
        // Delivers the taken picture's bytes with its capture info, which carries the image
        // orientation used for recognition.
        fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo)
        fun onResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>)
    }
}

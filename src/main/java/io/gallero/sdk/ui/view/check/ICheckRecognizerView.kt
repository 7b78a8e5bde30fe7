/*
 * Defines the contract between the check recognizer screen and its view model. The view is handed
 * a view model, a permission view model, an orientation mode and a camera module. The view model
 * exposes UI state as StateFlows and holds the recognizer, image processor and contour detector
 * the camera pipeline uses. It takes user actions (cancel, flash) and capture callbacks (snapping,
 * snapped image, per-frame recognition).
 */
package io.gallero.sdk.ui.view.check

import io.gallero.check.entity.RootDocumentType
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.ArrayList
import kotlinx.coroutines.flow.StateFlow

interface ICheckRecognizerView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraOrientationMode(
        cameraOrientationMode: CameraOrientationMode
    )

    fun setCameraModule(cameraModule: CameraModule)

    interface ViewModel {

        // Each StateFlow always holds a current value, so a collecting view gets the latest state
        // at once.
        val hint: StateFlow<String>

        val flash: StateFlow<Boolean>
        val shouldProcessFrames: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>
        val captureHighResolutionImage: StateFlow<Boolean>

        val cameraOpened: StateFlow<Boolean>
        val checkRecognizer: CheckRecognizer
        val imageProcessor: ImageProcessor
        val contourDetector: ContourDetector

        // Sets which root document types the view model accepts.
        fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>)

        fun onCancelClicked()

        fun onFlashClicked()
        fun onSnapping()
        // Receives the captured image as raw bytes together with the CaptureInfo from the camera.
        fun onCheckSnapped(image: ByteArray, captureInfo: CaptureInfo)


        // Receives the frame handler's result, typed to carry either a CheckRecognizerResult or an
        // SdkLicenseError.
        fun onCheckRecognized(
            result: FrameHandlerResult<CheckRecognizerResult, SdkLicenseError>
        )
    }

}

/*
 * Declares the contract between a license plate camera view and its view model. The view is given
 * its view model, a permission view model, a camera module and an orientation mode. It then
 * observes the view model's state flows for camera, flash, frame stopping and confirmation, and
 * reports scanned frames and button taps back through the view model's callbacks.
 */
package io.gallero.sdk.ui.view.licenseplate

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface ILicensePlateCameraView {

    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val confirmationState: StateFlow<ConfirmationState>
        val scanner: LicensePlateScanner

        /**
         * Called with the result of a scanned frame
         */
        fun licensePlateScanned(
            result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>
        )

        //CTA's
        fun onCancelClicked()
        fun onFlashClicked()
        fun onRestartScanning()
        fun onCleanRecognitionQueue()

        //Results & Confirmation
        fun onResultConfirmationPending()
        fun onConfirmationRemoved()

        // Confirmation is tracked as one of these three values, exposed through confirmationState;
        // onResultConfirmationPending and onConfirmationRemoved are the callbacks matching PENDING
        // and REMOVED.
        enum class ConfirmationState {
            NOT_SHOWN, PENDING, REMOVED
        }
    }
}

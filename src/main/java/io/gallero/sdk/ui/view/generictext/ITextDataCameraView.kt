/*
 * Defines the contract between a text scanning camera view and the state behind it: the view is
 * given a camera module, an orientation mode and two view models. The nested ViewModel exposes
 * state flows for the camera, the current step, the flash and frame pausing, plus the recognizer.
 * It also takes callbacks for flash and cancel taps and for each recognition result.
 */
package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import kotlinx.coroutines.flow.StateFlow

interface ITextDataCameraView {
  fun setCameraModule(cameraModule: CameraModule)
  fun attachViewModel(viewModel: ViewModel)
  fun attachPermissionViewModel(viewModel: IPermissionViewModel)
  fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
  interface ViewModel {
    val cameraOpened: StateFlow<Boolean>
    val currentStep: StateFlow<TextDataScannerStep>
    val flash: StateFlow<Boolean>
    val stopNewFrames: StateFlow<Boolean>

    val scanner: GenericTextRecognizer
    fun onFlashClicked()
    fun onCancelClicked()
    fun genericTextScanned(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>)
  }
}

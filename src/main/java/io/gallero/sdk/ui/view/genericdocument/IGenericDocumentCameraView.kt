/*
 * Declares the contract between a generic-document camera view and the view model behind it. The
 * view receives a view model, a permission view model, a camera module and an orientation mode.
 * The view model exposes the recognizer and state flows for its view, and takes per-frame
 * recognition results and user actions.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IGenericDocumentCameraView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val scanner: GenericDocumentRecognizer
        val scanningStep: StateFlow<DocumentRecognitionStep>
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>

        fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float)

        fun setAcceptedDocumentTypes(documentTypes: List<RootDocumentType>)
        // The frame result's error type is SdkLicenseError, so license failures come through this
        // same call as recognition results.
        fun documentScanned(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>)

        fun onCancelClicked()
        fun onFlashClicked()

        fun onActivateCameraPermission()
    }
}

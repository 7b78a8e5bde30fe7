/*
 * Defines the contract between the multiple-objects camera view and its view model. The view is
 * configured through setters and given its view models with the attach methods. It then observes
 * the view model's StateFlows and reports taps and captured images back through the callbacks.
 */
package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IMultipleObjectsCameraView {
    fun attachViewModel(viewModel: ViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun setSaveButtonFormat(format: String)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    /**
     * The view only reads state through these read-only StateFlows, while the implementation keeps
     * the mutable flows and changes them in response to the callbacks below.
     */
    interface ViewModel {
        fun setMultipleObjectsDetectorParams(params: MultipleObjectsDetector.Params)

        val scanner: MultipleObjectsDetector
        val batch: StateFlow<Boolean>
        val snappedObjectsCount: StateFlow<Int>
        val stopNewFrames: StateFlow<Boolean>

        val pictureProcessing: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        val cameraOpened: StateFlow<Boolean>

        var shutterSoundEnabled: Boolean

        fun onCancelClicked()
        fun onSaveClicked()
        fun onBatchModeClicked()
        fun onFlashClicked()
        fun onLicenseInvalid()

        // Called once per captured photo with its raw bytes and capture metadata; the
        // implementation does detection and saving.
        fun imageSnapped(
            image: ByteArray,
            captureInfo: CaptureInfo,
        )
    }
}

/*
 * Connects the text recognizer to the camera frame pipeline of RecognizerFrameHandler under the
 * OCR licence feature. Each preview frame's NV21 bytes, size and orientation go to scanNv21.
 * attach gives attachTo the view, this class and a factory that builds a handler over the
 * recognizer.
 */
package io.gallero.sdk.generictext

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the text recognizer on camera frames (see [RecognizerFrameHandler]).
 */
class GenericTextRecognizerFrameHandler(private val recognizer: GenericTextRecognizer) : RecognizerFrameHandler<GenericTextRecognitionResult>(SdkFeature.OCR) {

    /**
     * No finder rect is passed, so scanNv21 reads the whole frame.
     */
    override fun recognize(previewFrame: Frame) = recognizer.scanNv21(
        previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
    )

    fun interface ResultHandler : BaseResultHandler<GenericTextRecognitionResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, recognizer: GenericTextRecognizer): GenericTextRecognizerFrameHandler =
            attachTo(cameraView, GenericTextRecognizerFrameHandler::class.java) { GenericTextRecognizerFrameHandler(recognizer) }
    }
}

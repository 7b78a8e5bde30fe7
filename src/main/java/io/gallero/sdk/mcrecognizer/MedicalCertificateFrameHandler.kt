/*
 * Connects the medical certificate recognizer to the camera frame pipeline of
 * RecognizerFrameHandler. Each preview frame's NV21 bytes, size and orientation go to
 * recognizeNv21, and the base class receives the certificate result. It is built with
 * SdkFeature.NoSdkFeature. attach gives attachTo the camera view, this class and a factory that
 * builds a handler over the recognizer.
 */
package io.gallero.sdk.mcrecognizer

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the medical certificate recognizer on camera frames (see [RecognizerFrameHandler]).
 */
class MedicalCertificateFrameHandler(private val recognizer: MedicalCertificateRecognizer) : RecognizerFrameHandler<MedicalCertificateRecognizerResult>(SdkFeature.NoSdkFeature) {

    override fun recognize(previewFrame: Frame) = recognizer.recognizeNv21(
        previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
    )

    fun interface ResultHandler : BaseResultHandler<MedicalCertificateRecognizerResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, recognizer: MedicalCertificateRecognizer): MedicalCertificateFrameHandler =
            attachTo(cameraView, MedicalCertificateFrameHandler::class.java) { MedicalCertificateFrameHandler(recognizer) }
    }
}

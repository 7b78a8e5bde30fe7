/*
 * Connects the health insurance card scanner to the camera frame pipeline of
 * RecognizerFrameHandler. Each preview frame's NV21 bytes, size and orientation go to
 * recognizeNv21, and the base class receives the card result. It is built with
 * SdkFeature.NoSdkFeature, not OCR. attach gives attachTo the camera view, this class and a
 * factory that builds a handler over the given scanner.
 */
package io.gallero.sdk.hicscanner

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the health insurance card scanner on camera frames (see [RecognizerFrameHandler]).
 */
class HealthInsuranceCardScannerFrameHandler(private val scanner: HealthInsuranceCardScanner) : RecognizerFrameHandler<HealthInsuranceCardRecognitionResult>(SdkFeature.NoSdkFeature) {

    override fun recognize(previewFrame: Frame) = scanner.recognizeNv21(
        previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
    )

    fun interface ResultHandler : BaseResultHandler<HealthInsuranceCardRecognitionResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: HealthInsuranceCardScanner): HealthInsuranceCardScannerFrameHandler =
            attachTo(cameraView, HealthInsuranceCardScannerFrameHandler::class.java) { HealthInsuranceCardScannerFrameHandler(scanner) }
    }
}

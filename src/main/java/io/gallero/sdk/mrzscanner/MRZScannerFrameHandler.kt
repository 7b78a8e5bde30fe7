/*
 * Connects the MRZ scanner to the camera preview. Each frame given to recognize() is sent to the
 * scanner as NV21 bytes. attach() passes attachTo a factory that builds a handler around the given
 * scanner. Result listeners implement ResultHandler.
 */
package io.gallero.sdk.mrzscanner

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the MRZ scanner on camera frames (see [RecognizerFrameHandler]); the result is null when the frame
 * showed no MRZ.
 */
class MRZScannerFrameHandler(private val scanner: MRZScanner) : RecognizerFrameHandler<MRZRecognitionResult?>(SdkFeature.NoSdkFeature) {

    /**
     * A result whose recognitionSuccessful is false becomes null, so a failed read looks the same
     * as no result at all.
     */
    override fun recognize(previewFrame: Frame) = scanner.recognizeMRZNv21(
        previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
    )?.takeIf { it.recognitionSuccessful }

    fun interface ResultHandler : BaseResultHandler<MRZRecognitionResult?, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: MRZScanner): MRZScannerFrameHandler =
            attachTo(cameraView, MRZScannerFrameHandler::class.java) { MRZScannerFrameHandler(scanner) }
    }
}

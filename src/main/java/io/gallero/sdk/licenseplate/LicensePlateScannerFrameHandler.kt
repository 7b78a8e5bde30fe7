/*
 * Connects the licence plate scanner to the camera frame pipeline of RecognizerFrameHandler under
 * the OCR licence feature. Each preview frame's NV21 bytes, size and orientation go to scanNv21,
 * and the base class receives the plate result. attach gives attachTo the camera view, this class
 * and a factory that builds a handler over the scanner.
 */
package io.gallero.sdk.licenseplate

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the licence plate scanner on camera frames (see [RecognizerFrameHandler]).
 */
class LicensePlateScannerFrameHandler(private val scanner: LicensePlateScanner) : RecognizerFrameHandler<LicensePlateScanResult>(SdkFeature.OCR) {

    override fun recognize(previewFrame: Frame) = scanner.scanNv21(
        previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
    )

    fun interface ResultHandler : BaseResultHandler<LicensePlateScanResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: LicensePlateScanner): LicensePlateScannerFrameHandler =
            attachTo(cameraView, LicensePlateScannerFrameHandler::class.java) { LicensePlateScannerFrameHandler(scanner) }
    }
}

/*
 * Detects barcodes in image files. Each call builds a detector from the given parameters, loads
 * every image through SBNWBitmapHelper and runs detectFromBitmap on the bitmap. A null result
 * becomes SBSDKFunctionError, whose message is the current licence status message. When there are
 * several images, one detector serves them all.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.models.SBNWBarcodeDetectionParameters

object SBNWBarcodeHelper {

    /**
     * A new detector is configured on every call.
     */
    fun detectBarcodesOnImage(imageFileUri: String, params: SBNWBarcodeDetectionParameters): BarcodeScanningResult =
        detect(createDetector(params), imageFileUri)

    /**
     * One result per URI, in the order of the URIs.
     */
    fun detectBarcodesOnMultipleImages(
        imageFileUris: List<String>,
        params: SBNWBarcodeDetectionParameters
    ): List<BarcodeScanningResult> {
        val detector = createDetector(params)
        // The first image that fails to load or detect throws and ends the whole call, so no
        // partial list is returned.
        return imageFileUris.map { detect(detector, it) }
    }

    private fun detect(detector: GalleroBarcodeDetector, imageFileUri: String): BarcodeScanningResult {
        val image = SBNWBitmapHelper.loadImage(imageFileUri)
        return detector.detectFromBitmap(image, 0)
            ?: throw SBNWCommonExceptions.SBSDKFunctionError(
                SBNWOperations.internalSdk.sdkComponent.sapManager().licenseStatus.licenseStatusMessage
            )
    }

    /**
     * A detector whose config holds the given options; an option not given keeps its default.
     */
    private fun createDetector(params: SBNWBarcodeDetectionParameters): GalleroBarcodeDetector {
        val detector = SBNWOperations.internalSdk.sdkComponent.barcodeDetector()
        // Setting a fresh config first means only the defaults plus the given options apply,
        // whatever config the detector held before.
        detector.setConfig(BarcodeScannerConfig())
        detector.modifyConfig {
            params.acceptedBarcodeFormats?.let { setBarcodeFormats(it) }
            params.acceptedDocumentFormats?.let { setAcceptedDocumentFormats(it) }
            params.engineMode?.let { setEngineMode(it) }
            params.shouldSaveCameraPreviewFrame?.let { setSaveCameraPreviewFrame(it) }
            // Text length limits, quiet zone, check digits and the other additional options live
            // in a nested config that is edited inside the same modifyConfig call.
            modifyAdditionalConfig {
                params.minimumTextLength?.let { minimumTextLength = it }
                params.maximumTextLength?.let { maximumTextLength = it }
                params.minimum1DBarcodesQuietZone?.let { minimum1DQuietZoneSize = it }
                params.stripCheckDigits?.let { stripCheckDigits = it }
                params.gs1DecodingEnabled?.let { gs1DecodingEnabled = it }
                params.msiPlesseyChecksumAlgorithms?.let { msiPlesseyChecksumAlgorithms = it }
                params.lowPowerMode?.let { lowPowerMode = it }
                params.codeDensity?.let { codeDensity = it }
            }
        }
        return detector
    }
}

/*
 * Reads barcode detection requests from option maps, runs them on one image or on a list of
 * images, and returns the results as maps. Both methods build detection parameters from the whole
 * options map and pass the work to the barcode helper. Results are converted with toJson, and the
 * multi-image method pairs each result with its input URI by position.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWBarcodeHelper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap
import io.gallero.sdk.sdk_native_wrapper.models.SBNWBarcodeDetectionParameters

internal object SBNWBarcodeOperations {
    fun detectBarcodesOnImage(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        // If "imageFileUri" is missing, this throws SBSDKInvalidJSON instead of running detection.
        val imageFileUri = json.getString("imageFileUri") ?: throw SBNWCommonExceptions.SBSDKInvalidJSON()
        val params = SBNWBarcodeDetectionParameters(options)
        return SBNWBarcodeHelper.detectBarcodesOnImage(imageFileUri, params).toJson()
    }

    fun detectBarcodesOnImages(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUris = json.getStringsOrThrow("imageFileUris")

        val results = SBNWBarcodeHelper.detectBarcodesOnMultipleImages(
            imageFileUris,
            SBNWBarcodeDetectionParameters(options)
        ).mapIndexed { index, result ->
            mapOf(
                "imageFileUri" to imageFileUris[index],
                "barcodeResults" to result.toJson()
            )
        }
        return mapOf("results" to results)
    }
}

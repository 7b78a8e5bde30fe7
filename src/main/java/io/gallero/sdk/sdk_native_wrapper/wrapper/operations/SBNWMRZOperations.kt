/*
 * Reads the required "imageFileUri" from the options, runs machine-readable zone recognition on
 * that image through the MRZ helper, and returns the result converted to a map.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWMrzHelper

internal object SBNWMRZOperations {
    fun recognizeMrzOnImage(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUri = json.getStringOrThrow("imageFileUri")
        val mrzResult = SBNWMrzHelper.recognizeMrzOnImage(imageFileUri)
        return mrzResult.toJson()
    }
}

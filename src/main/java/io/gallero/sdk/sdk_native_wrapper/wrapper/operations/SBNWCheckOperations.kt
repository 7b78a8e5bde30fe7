/*
 * Reads a required image URI and a list of accepted check standard names from the options, then
 * converts the names to SDK standards. It runs check recognition through the helper and returns
 * the result as a map built with the image URI.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkCheckStandards
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWCheckHelper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap

internal object SBNWCheckOperations {

    fun recognizeCheckOnImage(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUri = json.getStringOrThrow("imageFileUri")
        val acceptedCheckStandards = json.getStrings("acceptedCheckStandards").toSdkCheckStandards()
        val checkResult = SBNWCheckHelper.recognizeCheckOnImage(imageFileUri, acceptedCheckStandards)
        return checkResult.toJson(imageFileUri)
    }
}

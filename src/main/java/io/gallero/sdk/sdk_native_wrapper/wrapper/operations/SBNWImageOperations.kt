/*
 * Provides three single-image operations, each reading a required "imageFileUri" from an options
 * map: blur estimation, Base64 encoding and rotation. Rotation loads the image, rotates it, and
 * writes the result to a new file. It uses the shared page storage image quality and the wrapper's
 * application. The new file's path is returned.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import android.net.Uri

import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWBitmapHelper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils

internal object SBNWImageOperations {
    fun estimateBlur(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUri = json.getStringOrThrow("imageFileUri")
        // The helper's blur value is converted to Float before it is placed in the result.
        return mapOf("blur" to SBNWBitmapHelper.estimateBlur(imageFileUri).toFloat())
    }

    fun getBase64ImageData(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUri = json.getStringOrThrow("imageFileUri")
        return mapOf("base64ImageData" to SBNWBitmapHelper.getBase64Data(imageFileUri))
    }

    fun rotateImage(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        val imageFileUri = json.getStringOrThrow("imageFileUri")
        val degrees = json.getFloatOrThrow("degrees")
        val image = SBNWBitmapHelper.loadImage(imageFileUri)
        val filePath = SBNWStorageUtils.storeImageAsFile(
            SBNWBitmapHelper.rotateImage(image, -degrees),
            SBNWOperations.pageStorageSettings.imageQuality,
            SBNWOperations.wrapper.application
        )?.let { Uri.fromFile(it) }?.toFilePath()
            ?: throw SBNWCommonExceptions.SBSDKFunctionError("Unexpected error while rotating the given image")
        return mapOf("imageFileUri" to filePath)
    }
}

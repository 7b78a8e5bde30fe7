/*
 * Loads an image by URI string and runs MRZ recognition on it. A null result becomes
 * SBSDKFunctionError.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions

object SBNWMrzHelper {
    fun recognizeMrzOnImage(imageFileUri: String): MRZRecognitionResult {
        val image = SBNWBitmapHelper.loadImage(imageFileUri)
        return SBNWOperations.internalSdk.createMrzScanner().recognizeMRZBitmap(image, 0)
            ?: throw SBNWCommonExceptions.SBSDKFunctionError("Unexpected error during MRZ Recognition on image: $imageFileUri")
    }
}

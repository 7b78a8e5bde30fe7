/*
 * Recognises a cheque in an image file. It loads the bitmap through SBNWBitmapHelper, runs the
 * SDK's check recognizer on it, and passes the accepted standards to toPublicResult, which builds
 * the returned result.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import io.gallero.check.entity.RootDocumentType
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.entity.toPublicResult
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations

object SBNWCheckHelper {

    /**
     * Recognises the cheque on the image; a cheque of a standard not accepted (none given accepts
     * all) gives a FAIL result.
     */
    fun recognizeCheckOnImage(
        imageFileUri: String,
        acceptedCheckStandards: ArrayList<RootDocumentType>
    ): CheckRecognizerResult {
        val image = SBNWBitmapHelper.loadImage(imageFileUri)
        return SBNWOperations.internalSdk.sdkComponent.checkRecognizer()
            .recognizeBitmap(image, 0)
            .toPublicResult(acceptedCheckStandards)
    }
}

/*
 * Creates a Page from an image URI by loading the bitmap, correcting its rotation using the same
 * URI, saving it in the page file storage, and wrapping the stored file's URI with an empty list
 * and DetectionStatus.OK.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.content.Context
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWStorageOperations
import java.io.IOException

object SBNWPageHelper {
    @Throws(IOException::class)
    fun createPageWithImage(imageUri: String, context: Context): Page {
        val inputImage = SBNWBitmapHelper.loadImage(imageUri)
        val rotatedImage = SBNWBitmapHelper.handleImageRotation(context, imageUri, inputImage)
        val imageFileUri = SBNWStorageOperations.pageFileStorage.add(rotatedImage)
        return Page(imageFileUri, emptyList(), DetectionStatus.OK)
    }
}

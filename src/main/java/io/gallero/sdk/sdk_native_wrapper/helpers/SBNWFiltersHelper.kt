/*
 * Applies one image filter to an image given by URI string and saves the result as a new file. The
 * image is loaded through SBNWBitmapHelper, filtered by the SDK image processor, and then stored
 * at the page storage image quality.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkFilterType
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils

object SBNWFiltersHelper {

    fun applyImageFilter(imageFileUri: String, filterType: String): Uri {
        val filteredImage = applyImageFilter(
            SBNWBitmapHelper.loadImage(imageFileUri),
            filterType.toSdkFilterType()
        )
        val filteredImageFile = SBNWStorageUtils.storeImageAsFile(filteredImage, SBNWOperations.pageStorageSettings.imageQuality)
        // A null from storeImageAsFile becomes SBSDKFunctionError naming the source URI.
        return filteredImageFile?.let { Uri.fromFile(it) } ?: throw SBNWCommonExceptions.SBSDKFunctionError(
            "Unexpected error while saving the filtered image (source: $imageFileUri)"
        )
    }

    private fun applyImageFilter(bitmap: Bitmap, imageFilter: ImageFilterType): Bitmap {
        // The filter is followed by a crop with an empty polygon list. A null result from
        // processBitmap becomes SBSDKFunctionError.
        return SBNWOperations.internalSdk.imageProcessor().processBitmap(
            bitmap, listOf(FilterOperation(imageFilter), CropOperation(arrayListOf())), false)
            ?: throw SBNWCommonExceptions.SBSDKFunctionError(
                "An unexpected error occurred while trying to apply filter $imageFilter to the given image"
            )
    }
}

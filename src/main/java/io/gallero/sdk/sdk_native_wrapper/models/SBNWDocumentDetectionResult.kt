/*
 * Holds one document detection: the SDK's result, an optional cropped bitmap and the detected
 * polygon. After detection, a caller can ask it to rotate the bitmap to match the source image and
 * save it to a file, which fills processedImageUri with that file's path.
 */
package io.gallero.sdk.sdk_native_wrapper.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.core.net.toUri

import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWBitmapHelper
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils

class SBNWDocumentDetectionResult {

    val sdkDetectionResult: DetectionResult
    var documentImage: Bitmap? = null
    val polygon: List<PointF>
    var processedImageUri: String? = null

    constructor(sdkDetectionResult: DetectionResult, polygon: List<PointF>?, documentImage: Bitmap?) {
        this.sdkDetectionResult = sdkDetectionResult
        this.documentImage = documentImage
        // A null or empty input gives a fresh empty list. Otherwise the points are copied, so
        // later changes to the caller's list do not reach this result.
        this.polygon = if (polygon == null || polygon.isEmpty()) ArrayList() else ArrayList(polygon)
    }

    /**
     * Does nothing when documentImage is null. Rotation uses the file at imageFileUri, and
     * documentImage itself is not replaced. If storing yields no file, processedImageUri is set to
     * null.
     */
    fun applyExifRotationAndStoreUri(context: Context, imageFileUri: String) {
        this.documentImage?.let {
            val rotatedBitmap = SBNWBitmapHelper.handleImageRotation(context, imageFileUri, it)
            val imageFile = SBNWStorageUtils.storeImageAsFile(rotatedBitmap, SBNWOperations.pageStorageSettings.imageQuality, context)
            processedImageUri = imageFile?.toUri()?.toFilePath()
        }
    }
}

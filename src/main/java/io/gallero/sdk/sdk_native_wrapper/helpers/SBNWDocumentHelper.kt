package io.gallero.sdk.sdk_native_wrapper.helpers

import android.util.Log

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.models.SBNWDocumentDetectionResult
import io.gallero.sdk.util.PolygonHelper

object SBNWDocumentHelper {

    /**
     * Returns null when no contour is found. When cropping fails, the result still carries the
     * polygon, with a null document image and a logged warning.
     */
    fun detectDocument(imageUri: String): SBNWDocumentDetectionResult? {
        val originalImage = SBNWBitmapHelper.loadImage(imageUri)
        return SBNWOperations.wrapper.contourDetector.detect(originalImage)?.run {
            val documentImage = SBNWOperations.wrapper.imageProcessor.processBitmap(
                originalImage,
                CropOperation(polygonF),
                false
            )
            if (documentImage == null) {
                Log.w("GalleroSDK", "SBNW_ERROR: Unable to process bitmap in detectDocument; the document image will be NULL in the result")
            }
            // The crop is turned upright as EXIF says (applyExifRotationAndStoreUri): the polygon with it
            val turns = SBNWBitmapHelper.exifRotation(SBNWOperations.wrapper.application, imageUri) / 90
            SBNWDocumentDetectionResult(this, PolygonHelper.rotate(polygonF, turns), documentImage)
        }
    }

    fun detectDocumentOnPage(page: Page): Page {
        return SBNWOperations.internalSdk.createPageProcessor().detectDocument(page)
    }

    /**
     * Stores the loaded image as the DOCUMENT and UNFILTERED_DOCUMENT files of the page (the latter is what
     * later filters work on), keyed by its pageId.
     */
    fun setDocumentImage(page: Page, imageUri: String) {
        val documentImage = SBNWBitmapHelper.loadImage(imageUri)
        val storage = SBNWOperations.internalSdk.createPageFileStorage()
        storage.setImageForId(documentImage, page.pageId, PageFileStorage.PageFileType.DOCUMENT )
        storage.setImageForId(documentImage, page.pageId, PageFileStorage.PageFileType.UNFILTERED_DOCUMENT)
    }
}

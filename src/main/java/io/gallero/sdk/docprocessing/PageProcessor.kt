/*
 * Reads a page's images from PageFileStorage, runs the ContourDetector or the ImageProcessor on
 * them, and writes the results back. A page has an ORIGINAL image, an UNFILTERED_DOCUMENT (the
 * cropped image without a filter) and a DOCUMENT (that crop with the page's filter). Filters
 * always start from the unfiltered crop, so changing filters does not stack them. The methods
 * return changed copies of the Page and leave storing the Page itself to the caller.
 */
package io.gallero.sdk.docprocessing

import android.graphics.PointF
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.RotateOperation
import io.gallero.sdk.util.PolygonHelper

/**
 * Detects, crops, rotates and filters the stored images of pages.
 */
open class PageProcessor(
    private val pageFileStorage: PageFileStorage,
    private val contourDetector: ContourDetector,
    private val imageProcessor: ImageProcessor
) {

    /**
     * Detects the document on the original image, stores the cropped document and returns the page with the
     * polygon and status found (the full image when nothing was found).
     */
    fun detectDocument(page: Page): Page {
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL)
            ?: throw FileAccessException("No original image for page ${page.pageId}")
        val result = contourDetector.detect(original)
        // A null detection result becomes an empty polygon with ERROR_NOTHING_DETECTED.
        val polygon = result?.polygonF ?: emptyList()
        val status = result?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED
        // The copy with the new polygon is cropped, and the page's current filter is then applied
        // to the crop.
        storeDocument(page.copy(polygon = polygon, detectionStatus = status))
        return page.copy(polygon = polygon, detectionStatus = status)
    }

    /**
     * Crops the original to the polygon, rotates it by quarter turns (positive clockwise) and stores it as
     * the page's document image.
     */
    fun cropAndRotate(page: Page, rotations: Int, polygon: List<PointF>): Page {
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL)
            ?: throw FileAccessException("No original image for page ${page.pageId}")
        // The operations run in list order, so the image is cropped first and the cropped part is
        // then rotated.
        val document = imageProcessor.processBitmap(original, listOf(CropOperation(polygon), RotateOperation(rotations)), false)
            ?: throw FileAccessException("Cannot crop page ${page.pageId}")
        val result = page.copy(polygon = polygon)
        // Writes the crop as UNFILTERED_DOCUMENT and a filtered copy, using page.filter, as
        // DOCUMENT.
        storeDocument(result, document)
        return result
    }

    /**
     * Applies the filter to the unfiltered document image and stores the result as the document image.
     * Throws FileAccessException when the page has no document image yet (no detection was run).
     */
    fun applyFilter(page: Page, filter: ImageFilterType): Page {
        val unfiltered = unfilteredDocument(page)
        val filtered = imageProcessor.processBitmap(unfiltered, FilterOperation(filter), false)
            ?: throw FileAccessException("Cannot filter page ${page.pageId}")
        // Only DOCUMENT is overwritten; UNFILTERED_DOCUMENT stays as it was, so a later
        // applyFilter with another filter again starts from the plain crop.
        pageFileStorage.setImageForId(filtered, page.pageId, PageFileType.DOCUMENT)
        return page.copy(filter = filter)
    }

    /**
     * Writes the filtered preview of the page's document to [PageFileStorage.getFilteredPreviewImageURI].
     */
    fun generateFilteredPreview(page: Page, filter: ImageFilterType) {
        // Falls back to the DOCUMENT preview, which may already carry a filter, when no unfiltered
        // preview exists.
        val unfiltered = pageFileStorage.getPreviewImage(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
            ?: pageFileStorage.getPreviewImage(page.pageId, PageFileType.DOCUMENT)
            ?: throw FileAccessException("No document image for page ${page.pageId}.")
        val filtered = imageProcessor.processBitmap(unfiltered, FilterOperation(filter), false)
            ?: throw FileAccessException("Cannot filter page ${page.pageId}")
        pageFileStorage.setFilteredPreview(filtered, page.pageId, filter)
    }

    /**
     * Rotates all images of the page by quarter turns (positive clockwise), and its polygon with them.
     */
    fun rotate(page: Page, times: Int): Page {
        // Covers every file type, the original included; types that are missing or fail to rotate
        // are skipped without error.
        for (type in PageFileType.values()) {
            val image = pageFileStorage.getImage(page.pageId, type) ?: continue
            val rotated = imageProcessor.processBitmap(image, RotateOperation(times), false) ?: continue
            pageFileStorage.setImageForId(rotated, page.pageId, type)
        }
        // The polygon is turned by the same number of quarter turns so it keeps matching the
        // rotated original.
        return page.copy(polygon = PolygonHelper.rotate(page.polygon, times))
    }

    /**
     * When only DOCUMENT exists, it is copied to UNFILTERED_DOCUMENT, so later filters start from
     * this image.
     */
    private fun unfilteredDocument(page: Page) =
        pageFileStorage.getImage(page.pageId, PageFileType.UNFILTERED_DOCUMENT)
            ?: pageFileStorage.getImage(page.pageId, PageFileType.DOCUMENT)?.also {
                pageFileStorage.setImageForId(it, page.pageId, PageFileType.UNFILTERED_DOCUMENT)
            }
            ?: throw FileAccessException("No document image for page ${page.pageId}.")

    private fun storeDocument(page: Page) {
        // Unlike the public methods, a missing original or a failed crop returns silently and
        // leaves the stored images unchanged.
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL) ?: return
        val document = imageProcessor.processBitmap(original, CropOperation(page.polygon), false) ?: return
        storeDocument(page, document)
    }

    private fun storeDocument(page: Page, document: android.graphics.Bitmap) {
        // The unfiltered crop is stored first, as the base for later applyFilter calls.
        pageFileStorage.setImageForId(document, page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        val filtered = if (page.filter == ImageFilterType.NONE) document
        else imageProcessor.processBitmap(document, FilterOperation(page.filter), false) ?: document
        pageFileStorage.setImageForId(filtered, page.pageId, PageFileType.DOCUMENT)
    }
}

/**
 * Page processor of the pages taken by the ready-to-use screens.
 */
class DraftPageProcessor(
    draftPageFileStorage: io.gallero.sdk.persistence.DraftPageFileStorage,
    contourDetector: ContourDetector,
    imageProcessor: ImageProcessor
) : PageProcessor(draftPageFileStorage, contourDetector, imageProcessor)

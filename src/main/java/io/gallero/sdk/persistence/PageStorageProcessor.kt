/*
 * createPage decodes a picture, rotates it, optionally scales it and writes it as the ORIGINAL
 * image. It then detects the document, crops it, optionally limits its size and writes that as
 * DOCUMENT, returning a Page with the polygon and status. Erasing a page removes its directory
 * with all its files. The draft subclasses run the same code on the draft storage.
 */
package io.gallero.sdk.persistence

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.CropOperation
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ResizeOperation
import io.gallero.sdk.process.RotateOperation
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Makes pages out of taken pictures (rotation, scale, document detection and crop) and erases them.
 */
open class PageStorageProcessor(
    private val contourDetector: ContourDetector,
    private val pageStorage: PageStorage,
    private val storageSettings: PageStorageSettings,
    private val imageProcessor: ImageProcessor,
    private val imageFileIOProcessor: ImageFileIOProcessor
) {

    /**
     * How a picture becomes a page.
     */
    data class Configuration(
        val autoDeleteSource: Boolean = true,
        val imageScale: Float = 1f,
        val imageOrientation: Int = 0,
        val documentImageSizeLimit: Size = Size(0, 0),
        val requiredAspectRatios: List<AspectRatio> = emptyList(),
        val rectOfInterest: RectF = RectF(0f, 0f, 1f, 1f),
        val imageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {
        /**
         * Largest size of the document image; 0 means no limit.
         */
        data class Size(val width: Int, val height: Int) : java.io.Serializable

        companion object {
            @JvmStatic
            fun DEFAULT() = Configuration()
        }
    }

    /**
     * Stores the encoded picture as a new page: rotated by the orientation (degrees, clockwise), scaled,
     * then its document detected and cropped. Null when the picture cannot be decoded.
     */
    fun createPage(image: ByteArray, configuration: Configuration): Page? {
        // Bytes that cannot be decoded give null before anything is written.
        val decoded = BitmapFactory.decodeByteArray(image, 0, image.size) ?: return null
        // The orientation in degrees becomes quarter turns by integer division: 270 gives 3, and
        // 100 gives 1.
        val ops = mutableListOf<io.gallero.sdk.process.Operation>(RotateOperation(configuration.imageOrientation / 90))
        // Only a scale within 0..0.999 resizes: a 4000×3000 picture at 0.5 gets a longest side of
        // 2000. A scale of 1 or more keeps the size.
        if (configuration.imageScale in 0f..0.999f) {
            val longest = maxOf(decoded.width, decoded.height)
            ops += ResizeOperation((longest * configuration.imageScale).roundToInt())
        }
        // A null result also ends here, still with nothing stored.
        val original = imageProcessor.processBitmap(decoded, ops, false) ?: return null
        val pageId = UUID.randomUUID().toString()
        // The ORIGINAL is stored before detection, so it remains even if no DOCUMENT image
        // follows.
        pageStorage.writeImage(imageFileIOProcessor, original, pageId, PageFileStorage.PageFileType.ORIGINAL)

        val detection = contourDetector.detect(original)
        val polygon: List<PointF> = detection?.polygonF ?: emptyList()
        // No detection result means an empty polygon and ERROR_NOTHING_DETECTED.
        val status = detection?.status ?: DetectionStatus.ERROR_NOTHING_DETECTED
        val document = imageProcessor.processBitmap(original, buildList {
            add(CropOperation(polygon))
            val limit = configuration.documentImageSizeLimit
            // The larger side of the limit bounds the longest side: Size(1000, 2000) gives 2000,
            // and Size(0, 0) adds no resize.
            val maxSide = maxOf(limit.width, limit.height)
            if (maxSide > 0) add(ResizeOperation(maxSide))
        }, false)
        // Without a DOCUMENT image the page has only its ORIGINAL. Readers such as the OCR page
        // loader fall back to it.
        if (document != null) {
            pageStorage.writeImage(imageFileIOProcessor, document, pageId, PageFileStorage.PageFileType.DOCUMENT)
        }
        return Page(pageId, polygon, status, imageSource = configuration.imageSource)
    }

    /**
     * Deletes every file of the page.
     */
    fun erasePageData(page: Page): Boolean = erasePageData(page.pageId)

    /**
     * False when the directory is missing. deleteRecursively can leave part of it behind on
     * failure, and then returns false.
     */
    fun erasePageData(pageId: String): Boolean {
        val dir = pageStorage.getPageDirectory(pageId)
        return dir.exists() && dir.deleteRecursively()
    }

    /**
     * Makes the pages of a finished scan stored pages; draft pages already live among them.
     */
    fun finalizePages(pages: List<Page>): List<Page> = pages

    /**
     * Tries every stored page, then returns true only if every erasure succeeded. No pages gives
     * true.
     */
    fun eraseAllPagesData(): Boolean = pageStorage.getStoredPageIds().map { erasePageData(it) }.all { it }
}

/**
 * The pages taken by the ready-to-use screens.
 */
class DraftPageStorageProcessor(
    contourDetector: ContourDetector,
    draftPageStorage: DraftPageStorage,
    pageStorage: PageStorage,
    storageSettings: PageStorageSettings,
    imageProcessor: ImageProcessor,
    imageFileIOProcessor: ImageFileIOProcessor
) : PageStorageProcessor(contourDetector, draftPageStorage, storageSettings, imageProcessor, imageFileIOProcessor)

/**
 * Page file storage of the ready-to-use screens.
 */
class DraftPageFileStorage(
    private val draftPageStorageProcessor: DraftPageStorageProcessor,
    draftPageStorage: DraftPageStorage,
    fileIOProcessor: io.gallero.sdk.persistence.fileio.FileIOProcessor
) : PageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor) {

    /**
     * Makes a page out of an encoded picture.
     */
    fun add(image: ByteArray, configuration: PageStorageProcessor.Configuration): Page =
        draftPageStorageProcessor.createPage(image, configuration)
            ?: throw java.io.IOException("Cannot decode the picture")
}

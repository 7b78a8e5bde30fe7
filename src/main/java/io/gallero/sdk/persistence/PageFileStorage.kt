/*
 * Wraps PageStorage to read and write page images by id and type, and PageStorageProcessor to
 * delete them. Writing any image of a page drops its filtered previews, so a stale one is never
 * served after the image changes. Readers get null rather than an error when a file is missing.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.ImageFilterType
import java.util.UUID

/**
 * Stores the images of pages: for each [PageFileType] the image and a smaller preview.
 */
open class PageFileStorage(
    protected val pageStorageProcessor: PageStorageProcessor,
    val pageStorage: PageStorage,
    protected val fileIOProcessor: FileIOProcessor
) {

    /**
     * Type names, lowercased, become file names, e.g. DOCUMENT with JPG gives "document.jpg".
     */
    enum class PageFileType {
        ORIGINAL,
        DOCUMENT,
        UNFILTERED_DOCUMENT
    }

    /**
     * Stores the bitmap as the ORIGINAL image of a new page and returns the page id.
     */
    fun add(image: Bitmap): String {
        val pageId = UUID.randomUUID().toString()
        setImageForId(image, pageId, PageFileType.ORIGINAL)
        return pageId
    }

    /**
     * Writes the image and its preview for the page, and drops its filtered previews (made from its images before).
     */
    fun setImageForId(image: Bitmap, pageId: String, type: PageFileType) {
        pageStorage.writeImage(fileIOProcessor, image, pageId, type)
        // Deleting a preview that does not exist does nothing, and the return values are ignored.
        ImageFilterType.values().forEach { pageStorage.getFilteredPreviewFile(pageId, it).delete() }
    }

    /**
     * Writes the filtered preview of the page.
     */
    fun setFilteredPreview(image: Bitmap, pageId: String, filter: ImageFilterType) {
        // The page directory is created first, so this write does not depend on an earlier image.
        pageStorage.getPageDirectory(pageId).mkdirs()
        val settings = pageStorage.settings
        fileIOProcessor.writeImage(pageStorage.preview(image), settings.imageFormat.compressFormat, settings.imageQuality,
            pageStorage.getFilteredPreviewFile(pageId, filter))
    }

    /**
     * The URI is built from the path alone; the file need not exist.
     */
    fun getImageURI(pageId: String, type: PageFileType): Uri = Uri.fromFile(pageStorage.getImageFile(pageId, type))

    fun getPreviewImageURI(pageId: String, type: PageFileType): Uri = Uri.fromFile(pageStorage.getPreviewFile(pageId, type))

    /**
     * Where the filtered preview of the page is, or will be once generated.
     */
    fun getFilteredPreviewImageURI(pageId: String, filter: ImageFilterType): Uri =
        Uri.fromFile(pageStorage.getFilteredPreviewFile(pageId, filter))

    /**
     * Null when the page has no image of that type.
     */
    @JvmOverloads
    fun getImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? {
        val file = pageStorage.getImageFile(pageId, type)
        // A missing file gives null without any read; an existing file is read through
        // fileIOProcessor.
        return if (file.exists()) fileIOProcessor.readImage(file, options) else null
    }

    @JvmOverloads
    fun getPreviewImage(pageId: String, type: PageFileType, options: BitmapFactory.Options? = null): Bitmap? {
        val file = pageStorage.getPreviewFile(pageId, type)
        return if (file.exists()) fileIOProcessor.readImage(file, options) else null
    }

    /**
     * Deletes all files of the page; false if it had none.
     */
    fun remove(pageId: String): Boolean = pageStorageProcessor.erasePageData(pageId)

    /**
     * map runs remove on every page before all() checks the results, so one failure does not stop
     * the rest. No pages gives true.
     */
    fun removeAll(): Boolean = pageStorage.getStoredPageIds().map { remove(it) }.all { it }
}

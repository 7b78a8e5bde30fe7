/*
 * Derives every file of a page from its id and the settings, and writes each image together with
 * its preview. File names carry the extension of settings.imageFormat, so files written under
 * another format are not found once that setting changes.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ResizeOperation
import java.io.File

/**
 * Where the files of each page are kept: one directory per page id under [pagesDirectory].
 */
open class PageStorage(val pagesDirectory: File, val settings: PageStorageSettings) {

    fun getPageDirectory(pageId: String): File = File(pagesDirectory, pageId)

    /**
     * E.g. DOCUMENT with JPG gives <pages>/<id>/document.jpg, and its preview is
     * document_preview.jpg.
     */
    fun getImageFile(pageId: String, type: PageFileStorage.PageFileType): File =
        File(getPageDirectory(pageId), "${type.name.lowercase()}.${settings.imageFormat.extension}")

    fun getPreviewFile(pageId: String, type: PageFileStorage.PageFileType): File =
        File(getPageDirectory(pageId), "${type.name.lowercase()}_preview.${settings.imageFormat.extension}")

    fun getFilteredPreviewFile(pageId: String, filter: ImageFilterType): File =
        File(getPageDirectory(pageId), "filtered_preview_${filter.name.lowercase()}.${settings.imageFormat.extension}")

    /**
     * Writes the image and its preview for the page.
     */
    fun writeImage(io: ImageFileIOProcessor, image: Bitmap, pageId: String, type: PageFileStorage.PageFileType) {
        // The directory must exist before either write.
        getPageDirectory(pageId).mkdirs()
        io.writeImage(image, settings.imageFormat.compressFormat, settings.imageQuality, getImageFile(pageId, type))
        io.writeImage(preview(image), settings.imageFormat.compressFormat, settings.imageQuality, getPreviewFile(pageId, type))
    }

    /**
     * Resized to previewTargetMax. If processing returns null, the full image is used as the
     * preview.
     */
    fun preview(image: Bitmap): Bitmap =
        ImageProcessor().processBitmap(image, ResizeOperation(settings.previewTargetMax), false) ?: image

    /**
     * Every subdirectory counts as a page. A missing directory, where listFiles returns null,
     * gives an empty list.
     */
    fun getStoredPageIds(): List<String> = pagesDirectory.listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()
}

/**
 * The storage of pages taken by the ready-to-use screens; they live beside the other pages, so that every
 * page operation reaches them.
 */
class DraftPageStorage(pagesDirectory: File, settings: PageStorageSettings) : PageStorage(pagesDirectory, settings)

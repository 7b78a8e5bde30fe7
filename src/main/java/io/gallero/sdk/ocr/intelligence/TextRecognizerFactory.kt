/*
 * Recognizers hold image loaders rather than bitmaps. recognize() checks the OCR licence, then
 * loads and reads each image in order. Only when a document is given does it keep the bitmaps, to
 * render them with the page texts into that document's file. The factory supplies the stores and
 * settings that the inner Recognizer uses.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.IOException

/**
 * Builds the recognizers of TextRecognition: each reads its images one by one with Tesseract,
 * from the OCR data of the blob store, and, when given a document, also writes them as that
 * document's PDF.
 */
class TextRecognizerFactory(
    private val sapManager: SapManager,
    private val ocrPdfRenderer: OcrPdfRenderer,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composer: SimpleComposer,
    private val blobStoreStrategy: BlobStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    internal val fileIOProcessor: FileIOProcessor,
    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer
) {

    /**
     * The stored document image of a page (the original where there is none).
     */
    internal fun pageImage(page: Page): Bitmap {
        // Falls back from DOCUMENT to ORIGINAL, e.g. for a page whose document image could not be
        // made. Throws IOException when neither file exists.
        return pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.DOCUMENT)
            ?: pageFileStorage.getImage(page.pageId, PageFileStorage.PageFileType.ORIGINAL)
            ?: throw IOException("Cannot read the image of page ${page.pageId}")
    }

    fun create(images: List<() -> Bitmap>, languages: Set<Language>, pdfDocument: Document?): Recognizer =
        Recognizer(images, languages, pdfDocument)

    inner class Recognizer internal constructor(
        private val images: List<() -> Bitmap>,
        private val languages: Set<Language>,
        private val pdfDocument: Document?
    ) {
        fun recognize(): OcrResult {
            // Throws IllegalStateException with the licence message before any image is loaded.
            check(sapManager.checkLicenseStatus(SdkFeature.OCR)) { sapManager.licenseStatus.licenseStatusMessage }
            val dataDirectory = blobStoreStrategy.ocrBlobsDirectory
            val tags = languages.map { it.ocrBlobLanguageTag }
            // Filled only when a PDF is wanted; otherwise no bitmap is kept once its page has been
            // read.
            val bitmaps = mutableListOf<Bitmap>()
            // An error from a loader or from Tesseract stops the whole run, and no partial result
            // is returned.
            val pages = images.map { load ->
                val bitmap = load()
                if (pdfDocument != null) bitmaps += bitmap
                val (text, confidence) = TesseractReader.read(
                    bitmap, dataDirectory, tags, ocrSettings.pageSegmentationMode, ocrSettings.dpi
                )
                OcrResult.OCRPage(text, confidence)
            }
            val pdf = pdfDocument?.let {
                // bitmaps and page texts share indices. render runs with binarize false, so the
                // images go in unchanged, into documents/<id>/<name>.
                ocrPdfRenderer.render(bitmaps, pages.map { it.text }, documentStoreStrategy.getDocumentFile(it.id, it.name))
            }
            return OcrResult(pages, pdf)
        }
    }
}

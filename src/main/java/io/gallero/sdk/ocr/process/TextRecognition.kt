/*
 * Each entry point turns its sources into loaders and passes them to the factory, which dagger's
 * Lazy creates on the first get(). No image is read until recognize(), so a missing or unreadable
 * file shows up there as an IOException.
 */
package io.gallero.sdk.ocr.process

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import dagger.Lazy
import io.gallero.sap.SapManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory
import io.gallero.sdk.persistence.Page
import java.io.File
import java.io.IOException

/**
 * Entry to text recognition: names the images (a bitmap, stored pages or image files, plain or
 * encrypted) and whether a PDF is written; `recognize()` on what it returns does the work.
 */
class TextRecognition(
    private val sapManager: SapManager,
    private val textRecognizerFactory: Lazy<TextRecognizerFactory>
) {

    /**
     * The bitmap is captured as it is, and no PDF is written.
     */
    fun onBitmap(bitmap: Bitmap, languages: Set<Language>): TextRecognizerFactory.Recognizer =
        textRecognizerFactory.get().create(listOf { bitmap }, languages, null)

    /**
     * Page images are looked up at recognize time, DOCUMENT first, then ORIGINAL.
     */
    fun withoutPDF(pages: List<Page>, languages: Set<Language>): TextRecognizerFactory.Recognizer =
        textRecognizerFactory.get().create(pages.map(::pageImage), languages, null)

    fun withoutPDF(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, languages: Set<Language>): TextRecognizerFactory.Recognizer =
        textRecognizerFactory.get().create(imageFileUris.map { fileImage(it, sourceFilesEncrypted) }, languages, null)

    /**
     * The PDF is written to the file named by the document's id and name.
     */
    fun withPDF(document: Document, pages: List<Page>, languages: Set<Language>): TextRecognizerFactory.Recognizer =
        textRecognizerFactory.get().create(pages.map(::pageImage), languages, document)

    fun withPDF(
        document: Document,
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        languages: Set<Language>
    ): TextRecognizerFactory.Recognizer =
        textRecognizerFactory.get().create(imageFileUris.map { fileImage(it, sourceFilesEncrypted) }, languages, document)

    private fun pageImage(page: Page): () -> Bitmap = {
        textRecognizerFactory.get().pageImage(page)
    }

    /**
     * Only the URI's path is used, so only file URIs work. Encrypted files are read through
     * fileIOProcessor and plain ones through BitmapFactory; a null image in either case throws
     * IOException.
     */
    private fun fileImage(uri: Uri, encrypted: Boolean): () -> Bitmap = {
        val file = File(uri.path ?: throw IOException("Not a file: $uri"))
        (if (encrypted) textRecognizerFactory.get().fileIOProcessor.readImage(file, null) else BitmapFactory.decodeFile(file.path))
            ?: throw IOException("Cannot read image $uri")
    }
}

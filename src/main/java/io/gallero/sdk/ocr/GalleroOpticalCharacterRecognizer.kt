/*
 * Runs text recognition on a bitmap, stored pages or image Uris, optionally producing a PDF, after
 * confirming that every requested language has data installed. Each recognize method first
 * validates the languages against the blob manager. It then builds a job on the text recognition
 * engine and returns the result of recognize(). The PDF variants create a new document record for
 * each call, and the Uri variants first turn every Uri into a file Uri.
 */
package io.gallero.sdk.ocr

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.FileChooserUtils

import java.io.File
import java.io.IOException
import java.util.UUID

class GalleroOpticalCharacterRecognizer(
    private val context: Context,
    private val textRecognition: TextRecognition,
    private val blobManager: BlobManager
) : OpticalCharacterRecognizer {

    /**
     * Each call yields a new document whose id is a random UUID and whose name is that id plus
     * ".pdf". The document is marked PENDING.
     */
    private fun createPdfDocument(): Document {
        val document = Document()
        document.id = UUID.randomUUID().toString()
        document.name = "${document.id}.pdf"
        document.ocrStatus = OcrStatus.PENDING
        return document
    }

    @Throws(IOException::class)
    override fun recognizeTextFromBitmap(bitmap: Bitmap, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)

        return textRecognition.onBitmap(bitmap, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextFromPages(pages: List<Page>, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)

        return textRecognition.withoutPDF(pages, languages).recognize()
    }

    override fun recognizeTextFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)

        // Each Uri is resolved to a filesystem path and wrapped back with Uri.fromFile, so the
        // engine receives file-scheme Uris whatever form the caller passed.
        return textRecognition.withoutPDF(imageFileUris.map {
            val imageFile = File(FileChooserUtils.getPath(context, it))
            Uri.fromFile(imageFile)
        }, sourceFilesEncrypted, languages).recognize()
    }

    @Throws(IOException::class)
    override fun recognizeTextWithPdfFromPages(pages: List<Page>, pageSize: PDFPageSize, languages: Set<Language>): OcrResult {
        checkLanguagesInstalled(languages)

        // A new PDF document is created on every call, so repeated calls never share an id.
        return textRecognition.withPDF(createPdfDocument(), pages, languages).recognize()
    }

    override fun recognizeTextWithPdfFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        pageSize: PDFPageSize,
        languages: Set<Language>
    ): OcrResult {
        checkLanguagesInstalled(languages)

        return textRecognition.withPDF(
            createPdfDocument(), imageFileUris.map {
                val imageFile = File(FileChooserUtils.getPath(context, it))
                Uri.fromFile(imageFile)
            }, sourceFilesEncrypted, languages
        ).recognize()
    }

    @Throws(IOException::class)
    override fun getLanguageDataPath(): File {
        // The directory where the blob manager keeps OCR language data.
        return blobManager.getOcrBlobsDirectory()
    }

    override fun getInstalledLanguages(): Set<Language> {
        // Asked of the blob manager on every call rather than cached, so language data added later
        // is seen by the next check.
        return blobManager.getAllLanguagesWithAvailableOcrBlobs()
    }

    private fun checkLanguagesInstalled(languages: Set<Language>) {
        // Set difference against the installed languages. For example, requesting {A, B} with only
        // A installed leaves {B}, which is named in the exception. An empty request always passes.
        val missingLanguages = languages - getInstalledLanguages()
        if (missingLanguages.isNotEmpty()) {
            throw LanguageNotFoundException(
                "$missingLanguages Provided set of languages was not presented on device"
            )
        }
    }
}

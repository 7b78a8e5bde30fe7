/*
 * Declares the OCR operations: recognition from a bitmap, stored pages or image Uris, with or
 * without producing a PDF. It also declares lookup of the language data directory and of the
 * installed languages.
 */
package io.gallero.sdk.ocr

import android.graphics.Bitmap
import android.net.Uri

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize

import java.io.File
import java.io.IOException

public interface OpticalCharacterRecognizer {

    @Throws(IOException::class)
    public fun recognizeTextFromBitmap(
        bitmap: Bitmap,
        languages: Set<Language>
    ): OcrResult

    @Throws(IOException::class)
    public fun recognizeTextFromPages(
        pages: List<Page>,
        languages: Set<Language>
    ): OcrResult

    /**
     * sourceFilesEncrypted has a default but comes before the required languages, so Kotlin
     * callers who rely on the default must pass languages by name.
     */
    public fun recognizeTextFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean = false,
        languages: Set<Language>
    ): OcrResult

    @Throws(IOException::class)
    public fun recognizeTextWithPdfFromPages(
        pages: List<Page>,
        pageSize: PDFPageSize,
        languages: Set<Language>
    ): OcrResult

    /**
     * The same ordering holds here: to keep the default for sourceFilesEncrypted, pageSize and
     * languages must be named.
     */
    public fun recognizeTextWithPdfFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean = false,
        pageSize: PDFPageSize,
        languages: Set<Language>
    ): OcrResult

    @Throws(IOException::class)
    public fun getLanguageDataPath(): File

    public fun getInstalledLanguages(): Set<Language>
}

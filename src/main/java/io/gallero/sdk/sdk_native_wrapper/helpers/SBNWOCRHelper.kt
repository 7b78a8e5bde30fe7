/*
 * Runs OCR on image URIs after checking that every requested language is installed. The output
 * format only chooses between a text-only recognizer call and one that also builds a PDF.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.net.Uri

import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions

object SBNWOCRHelper {
    enum class OCROutputFormat {
        PLAIN_TEXT, RESULT_JSON, PDF_FILE, FULL_OCR_RESULT
    }

    private fun getMissingLanguages(languages: Set<Language>): Set<Language> {
        // The requested languages are copied into an ordered set so that removing the installed
        // ones leaves the input unchanged. For example, {deu, eng} with only eng installed gives
        // {deu}.
        return LinkedHashSet(
            languages
        ).apply {
            removeAll(SBNWOperations.internalSdk.createOcrRecognizer().getInstalledLanguages())
        }
    }

    private fun validateLanguages(languages: Set<Language>) {
        val missingLanguages = getMissingLanguages(languages)
        if (missingLanguages.isNotEmpty()) {
            throw SBNWCommonExceptions.SBSDKInvalidJSON(
                "Missing OCR language files for languages: $missingLanguages"
            )
        }
    }

    fun performOCR(
        imageFileUris: List<Uri>,
        languages: Set<Language>,
        outputFormat: OCROutputFormat = OCROutputFormat.PLAIN_TEXT
    ): OcrResult {
        validateLanguages(languages)
        val ocrRecognizer = SBNWOperations.internalSdk.createOcrRecognizer()
        // Every format other than PLAIN_TEXT takes the PDF path with automatic page size. The
        // encryption flag is passed through in both cases.
        return if (outputFormat == OCROutputFormat.PLAIN_TEXT) {
            ocrRecognizer.recognizeTextFromUris(
                imageFileUris, SBNWOperations.isEncryptionEnabled, languages
            )
        } else {
            ocrRecognizer.recognizeTextWithPdfFromUris(
                imageFileUris, SBNWOperations.isEncryptionEnabled, PDFPageSize.AUTO, languages
            )
        }
    }
}

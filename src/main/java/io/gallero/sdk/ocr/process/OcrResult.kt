/*
 * Holds the per-page results as a recognizer returns them; nothing is computed here beyond joining
 * the text.
 */
package io.gallero.sdk.ocr.process

import java.io.File

/**
 * The text read from a set of pages: each page's text and mean confidence (0-100), the whole text
 * (the pages joined by blank lines) and, where a PDF was asked for, the PDF file.
 */
class OcrResult(
    val ocrPages: List<OCRPage>,
    val sandwichedPdfDocumentFile: File? = null
) {
    /**
     * Rebuilt on every access: pages "a" and "b" give "a\n\nb".
     */
    val recognizedText: String
        get() = ocrPages.joinToString("\n\n") { it.text }

    class OCRPage(
        val text: String,
        val confidence: Float
    )
}

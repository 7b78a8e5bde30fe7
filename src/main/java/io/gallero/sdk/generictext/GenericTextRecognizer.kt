package io.gallero.sdk.generictext

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.intelligence.TesseractReader

/**
 * Reads a line or a block of text (a meter, a serial number, an IBAN...) with OCR, keeps only the
 * allowed symbols, cleans it, validates it against the step's pattern and callback, and reports it
 * as valid once the same text was read on enough of the last frames.
 *
 * Pattern syntax: `#` a digit, `?` any character, every other character itself; the whole text
 * must match, or any part of it when matchSubstringForPattern is set. An empty pattern accepts all.
 */
class GenericTextRecognizer(
    private val sapManager: SapManager,
    private val blobManager: BlobManager
) {
    fun interface GenericTextValidationCallback {
        fun validate(text: String): Boolean
    }

    fun interface CleanRecognitionResultCallback {
        fun process(rawText: String): String
    }

    var matchSubstringForPattern: Boolean = false
    var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 2
    var maximumNumberOfAccumulatedFrames: Int = 3
    var supportedLanguages: Set<Language> = emptySet()
    var ocrResolutionLimit: Int = 0

    private var pattern: String = ""
    private var validationCallback: GenericTextValidationCallback? = null
    private var cleaner: CleanRecognitionResultCallback? = null
    private var allowedSymbols: Set<Char> = emptySet()
    private var textFilterStrategy = TextFilterStrategy.Document
    private val queue = RecognitionQueue()

    fun setValidator(pattern: String, callback: GenericTextValidationCallback?) {
        this.pattern = pattern
        this.validationCallback = callback
        queue.clear()
    }

    fun setCleaner(callback: CleanRecognitionResultCallback?) {
        cleaner = callback
    }

    fun setAllowedSymbols(symbols: Set<Char>) {
        allowedSymbols = symbols
    }

    fun setTextFilterStrategy(strategy: TextFilterStrategy) {
        textFilterStrategy = strategy
    }

    fun cleanRecognitionQueue() = queue.clear()

    fun scanBitmap(bitmap: Bitmap, orientation: Int): GenericTextRecognitionResult =
        scanGray(TesseractReader.gray(bitmap), bitmap.width, bitmap.height, orientation)

    /**
     * Reads the luminance plane of an NV21 frame, inside the finder rect where one is given, turned
     * upright as the orientation says.
     */
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect? = null): GenericTextRecognitionResult {
        val area = finderRect?.let { Rect(it) }?.takeIf { it.intersect(0, 0, width, height) && !it.isEmpty } ?: Rect(0, 0, width, height)
        val gray = ByteArray(area.width() * area.height())
        for (y in 0 until area.height()) {
            System.arraycopy(nv21, (area.top + y) * width + area.left, gray, y * area.width(), area.width())
        }
        return scanGray(gray, area.width(), area.height(), orientation)
    }

    private fun scanGray(gray: ByteArray, width: Int, height: Int, orientation: Int): GenericTextRecognitionResult {
        val (upright, uprightWidth, uprightHeight) = TesseractReader.upright(gray, width, height, orientation)
        val whitelist = allowedSymbols.takeIf { it.isNotEmpty() }?.joinToString("")
        val segmentation = if (textFilterStrategy == TextFilterStrategy.Document) PSM_SINGLE_BLOCK else PSM_SINGLE_LINE
        val (text, confidence) = TesseractReader.read(
            upright, uprightWidth, uprightHeight, blobManager.getOcrBlobsDirectory(),
            supportedLanguages.map { it.ocrBlobLanguageTag }, segmentation, 300, whitelist
        )
        val kept = if (allowedSymbols.isEmpty()) text else text.filter { it in allowedSymbols || it.isWhitespace() }
        val cleaned = (cleaner?.process(kept) ?: kept).trim()
        val valid = cleaned.isNotEmpty() && matches(cleaned) && validationCallback?.validate(cleaned) != false
        val settled = valid && queue.add(cleaned, maximumNumberOfAccumulatedFrames) >=
            minimumNumberOfRequiredFramesWithEqualRecognitionResult
        return GenericTextRecognitionResult(cleaned, confidence, settled)
    }

    private fun matches(text: String): Boolean {
        if (pattern.isEmpty()) return true
        val regex = Regex(pattern.map {
            when (it) {
                '#' -> "\\d"
                '?' -> "."
                else -> Regex.escape(it.toString())
            }
        }.joinToString(""))
        return if (matchSubstringForPattern) regex.containsMatchIn(text) else regex.matches(text)
    }

    private companion object {
        const val PSM_SINGLE_BLOCK = 6
        const val PSM_SINGLE_LINE = 7
    }
}

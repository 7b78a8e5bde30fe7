/*
 * Wraps Tesseract for the scanners. gray turns a bitmap into one luminance byte per pixel, upright
 * rotates such a buffer by the frame orientation, and read runs OCR on it. The bitmap read is gray
 * followed by the byte read. Scanners that already hold a gray buffer call upright first and then
 * the byte read.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import io.gallero.sdk.process.ImageFilters
import io.gallero.sdk.process.PixelImage
import org.bytedeco.tesseract.TessBaseAPI
import java.io.File

/**
 * Reads the text of a bitmap with Tesseract, from the language data (`<tag>.traineddata`) in the
 * given directory. Returns the text and the mean confidence (0-100).
 */
internal object TesseractReader {

    fun read(
        bitmap: Bitmap,
        dataDirectory: File,
        languageTags: List<String>,
        pageSegmentationMode: Int,
        dpi: Int,
        whitelist: String? = null
    ): Pair<String, Float> =
        read(gray(bitmap), bitmap.width, bitmap.height, dataDirectory, languageTags, pageSegmentationMode, dpi, whitelist)

    /**
     * The luminance of each pixel, row by row.
     */
    fun gray(bitmap: Bitmap): ByteArray = PixelImage.of(bitmap).pixels.let { pixels ->
        ByteArray(pixels.size) { ImageFilters.luminance(pixels[it]).toByte() }
    }

    /**
     * The image turned upright as the frame orientation says (clockwise degrees), with its width
     * and height.
     */
    fun upright(gray: ByteArray, width: Int, height: Int, orientation: Int): Triple<ByteArray, Int, Int> {
        var image = gray
        var w = width
        var h = height
        // The orientation is first brought into 0-359, so -90 becomes 270 and gives three
        // clockwise turns. Angles that are not multiples of 90 round down, so 45 gives no turn.
        repeat(((orientation % 360 + 360) % 360) / 90) {
            val rotated = ByteArray(w * h)
            // Pixel (x, y) of a w × h image goes to row x, column h - 1 - y of the h-wide result,
            // which is one clockwise quarter turn. Width and height then swap.
            for (y in 0 until h) for (x in 0 until w) rotated[x * h + (h - 1 - y)] = image[y * w + x]
            image = rotated
            w = h.also { h = w }
        }
        return Triple(image, w, h)
    }

    fun read(
        gray: ByteArray,
        width: Int,
        height: Int,
        dataDirectory: File,
        languageTags: List<String>,
        pageSegmentationMode: Int,
        dpi: Int,
        whitelist: String? = null
    ): Pair<String, Float> {
        val api = TessBaseAPI()
        try {
            // An empty tag list falls back to English, and several tags join as "deu+eng" for one
            // run across those languages.
            val language = languageTags.ifEmpty { listOf("eng") }.joinToString("+")
            check(api.Init(dataDirectory.path, language) == 0) {
                "Tesseract could not load '$language' from $dataDirectory"
            }
            api.SetPageSegMode(pageSegmentationMode)
            api.SetVariable("user_defined_dpi", dpi.toString())
            whitelist?.let { api.SetVariable("tessedit_char_whitelist", it) }
            api.SetImage(gray, width, height, 1, width)
            val textPointer = api.GetUTF8Text()
            val text = textPointer?.string ?: ""
            textPointer?.deallocate()
            return text.trim() to api.MeanTextConf().toFloat()
        } finally {
            // Each call makes a new TessBaseAPI. End and close run here even when Init fails and
            // check throws IllegalStateException.
            api.End()
            api.close()
        }
    }
}

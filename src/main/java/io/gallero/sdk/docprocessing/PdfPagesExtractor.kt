/*
 * Reads a PDF as text and finds its objects with regular expressions. It follows the catalog to
 * the page tree, collects the leaf pages with their inherited MediaBox, and takes the first
 * decodable image of each page. JPEG streams are decoded by BitmapFactory; Flate streams are
 * inflated and packed into pixels. Each image is scaled by nearest neighbour to the MediaBox size
 * times resolutionScale, written through FileIOProcessor, and returned as a file URI in page
 * order.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.zip.Inflater
import kotlin.math.roundToInt

/**
 * Extracts the page images of PDFs made of image pages (one image per page, as the SDK writes them):
 * JPEG (DCTDecode) and 8-bit RGB or gray (FlateDecode) image streams.
 */
class PdfPagesExtractor(
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor
) {

    /**
     * Writes the image of each page, scaled to the page size (1 point = 1 pixel) times [resolutionScale],
     * into [outputDirectory] as "<filePrefix>_<page number>" and returns their URIs in page order.
     */
    @Throws(IOException::class, OperationCancelledException::class)
    fun imageUrlsFromPdf(
        pdfFile: File,
        outputDirectory: File,
        filePrefix: String,
        imageCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        compressionQuality: Int = 90,
        resolutionScale: Float = 2f,
        imageConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): List<Uri> {
        // The whole file is read into memory, since offsets into its text are used as byte
        // offsets.
        val pdf = PdfObjects(pdfFile.readBytes())
        val pages = pdf.pages()
        if (pages.isEmpty()) {
            throw IOException("No pages found in ${pdfFile.name}")
        }
        outputDirectory.mkdirs()
        // Every format other than PNG gets the "jpg" extension.
        val extension = if (imageCompressFormat == Bitmap.CompressFormat.PNG) "png" else "jpg"
        return pages.mapIndexed { index, page ->
            if (Thread.currentThread().isInterrupted) {
                throw OperationCancelledException()
            }
            val image = pdf.pageImage(page, imageConfig)
                ?: throw IOException("Page ${index + 1} of ${pdfFile.name} holds no image")
            // The size comes from the MediaBox in points; for example (595, 842) at scale 2 gives
            // 1190 x 1684. Without a MediaBox the image keeps its own size.
            val scaled = page.mediaBox?.let { (w, h) ->
                scale(image, (w * resolutionScale).roundToInt(), (h * resolutionScale).roundToInt())
            } ?: image
            // Page numbers start at 1, for example "scan_1.jpg".
            val target = File(outputDirectory, "${filePrefix}_${index + 1}.$extension")
            fileIOProcessor.writeImage(scaled, imageCompressFormat, compressionQuality, target)
            Uri.fromFile(target)
        }
    }

    private fun scale(image: Bitmap, width: Int, height: Int): Bitmap {
        // Returns the input unchanged for a non-positive target size or one equal to its own.
        if (width <= 0 || height <= 0 || (width == image.width && height == image.height)) return image
        val source = IntArray(image.width * image.height)
        image.getPixels(source, 0, image.width, 0, 0, image.width, image.height)
        val out = IntArray(width * height)
        for (y in 0 until height) {
            // Each output pixel copies source row y * srcHeight / height, using integer division.
            // For example, scaling a 100-row image to 200 rows maps y = 1 to row 0 and y = 3 to
            // row 1. The product is taken as Long so large sizes do not overflow Int, and the row
            // stays below image.height because y < height.
            val sy = (y.toLong() * image.height / height).toInt()
            for (x in 0 until width) {
                out[y * width + x] = source[sy * image.width + (x.toLong() * image.width / width).toInt()]
            }
        }
        // Always ARGB_8888, whatever imageConfig asked for.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(out, 0, width, 0, 0, width, height)
        }
    }

    /**
     * The raw dictionary text of a leaf page object and its MediaBox as (width, height), if any
     * was found.
     */
    private class Page(val dictionary: String, val mediaBox: Pair<Float, Float>?)

    /**
     * The indirect objects of a PDF file.
     */
    private class PdfObjects(private val bytes: ByteArray) {
        /**
         * ISO-8859-1 maps each byte to exactly one char, so text indices equal byte offsets, which
         * decodeImage relies on.
         */
        private val text = String(bytes, Charsets.ISO_8859_1)
        /**
         * Maps each object number to the index just after its "obj" keyword; the generation number
         * is ignored. A later definition of the same number overwrites an earlier one. The
         * lookbehind keeps "2 0 obj" from matching inside "12 0 obj".
         */
        private val offsets = HashMap<Int, Int>().apply {
            Regex("""(?<![0-9])(\d+)\s+\d+\s+obj\b""").findAll(text).forEach { put(it.groupValues[1].toInt(), it.range.last + 1) }
        }

        fun dictionary(id: Int): String {
            // Unknown ids give an empty string, so every lookup on them simply finds nothing.
            val start = offsets[id] ?: return ""
            // Ends at whichever comes first, "endobj" or "stream", so a stream object yields only
            // its dictionary; if neither is found the rest of the text is used.
            val end = listOf(text.indexOf("endobj", start), text.indexOf("stream", start))
                .filter { it >= 0 }.minOrNull() ?: text.length
            return text.substring(start, end)
        }

        /**
         * Returns the object number of the first "/Key n g R" in the text.
         */
        private fun ref(dictionary: String, key: String): Int? =
            Regex("""/$key\s+(\d+)\s+\d+\s+R""").find(dictionary)?.groupValues?.get(1)?.toInt()

        fun pages(): List<Page> {
            // Searches from the last "trailer", or the whole text if there is none (-1 is coerced
            // to 0). Failing that, it takes the first object whose dictionary mentions /Catalog,
            // in HashMap key order.
            val root = ref(text.substring(text.lastIndexOf("trailer").coerceAtLeast(0)), "Root")
                ?: offsets.keys.firstOrNull { dictionary(it).contains("/Catalog") }
                ?: return emptyList()
            val pagesId = ref(dictionary(root), "Pages") ?: return emptyList()
            val result = mutableListOf<Page>()
            collect(pagesId, null, result, HashSet())
            return result
        }

        /**
         * Depth-first over Kids in array order, so pages come out in document order; the seen set
         * stops cycles and repeated ids. A MediaBox [x1 y1 x2 y2] becomes (x2 - x1, y2 - y1); for
         * example [0 0 612 792] gives (612, 792). A node without one takes its parent's size. A
         * node with Kids is always treated as a branch. The \b after /Page keeps "/Pages" from
         * counting as a leaf.
         */
        private fun collect(id: Int, inheritedBox: Pair<Float, Float>?, into: MutableList<Page>, seen: MutableSet<Int>) {
            if (!seen.add(id)) return
            val dict = dictionary(id)
            val box = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""").find(dict)?.groupValues
                ?.let { Pair(it[3].toFloat() - it[1].toFloat(), it[4].toFloat() - it[2].toFloat()) } ?: inheritedBox
            val kids = Regex("""/Kids\s*\[([^\]]*)]""").find(dict)
            if (kids != null) {
                Regex("""(\d+)\s+\d+\s+R""").findAll(kids.groupValues[1]).forEach { collect(it.groupValues[1].toInt(), box, into, seen) }
            } else if (Regex("""/Type\s*/Page\b""").containsMatchIn(dict)) {
                into += Page(dict, box)
            }
        }

        fun pageImage(page: Page, config: Bitmap.Config): Bitmap? {
            // Resources may be an indirect reference or written inline; in the inline case the
            // whole page dictionary is searched.
            val resources = ref(page.dictionary, "Resources")?.let { dictionary(it) } ?: page.dictionary
            val xObjects = ref(resources, "XObject")?.let { dictionary(it) }
                ?: Regex("""/XObject\s*<<(.*?)>>""", RegexOption.DOT_MATCHES_ALL).find(resources)?.groupValues?.get(1)
                ?: return null
            // Tries the referenced objects in order and returns the first one whose dictionary
            // mentions /Image and that decodes; otherwise it returns null.
            return Regex("""(\d+)\s+\d+\s+R""").findAll(xObjects)
                .map { it.groupValues[1].toInt() }
                .filter { dictionary(it).contains("/Image") }
                .firstNotNullOfOrNull { decodeImage(it, config) }
        }

        private fun number(dict: String, key: String): Int? {
            // Accepts a direct integer, or a reference whose object body is just an integer; for
            // example "/Length 12 0 R" reads object 12's body, such as "3456".
            val match = Regex("""/$key\s+(\d+)(\s+\d+\s+R)?""").find(dict) ?: return null
            val value = match.groupValues[1].toInt()
            return if (match.groupValues[2].isNotEmpty()) dictionary(value).trim().toIntOrNull() else value
        }

        private fun decodeImage(id: Int, config: Bitmap.Config): Bitmap? {
            val dict = dictionary(id)
            val start = offsets[id] ?: return null
            // The data starts after the "stream" keyword and its line end, which may be CR LF, LF
            // or a lone CR.
            var streamStart = text.indexOf("stream", start) + "stream".length
            if (text[streamStart] == '\r') streamStart++
            if (text[streamStart] == '\n') streamStart++
            val length = number(dict, "Length") ?: return null
            // Rejects a Length that would run past the end of the file.
            if (streamStart + length > bytes.size) return null
            val stream = bytes.copyOfRange(streamStart, streamStart + length)
            if (dict.contains("/DCTDecode")) {
                // DCTDecode data is a JPEG, decoded with the requested bitmap config.
                return BitmapFactory.decodeByteArray(stream, 0, stream.size, BitmapFactory.Options().apply { inPreferredConfig = config })
            }
            // Flate images are handled only with 8 bits per component; anything else returns null.
            if (!dict.contains("/FlateDecode") || number(dict, "BitsPerComponent") != 8) return null
            val width = number(dict, "Width") ?: return null
            val height = number(dict, "Height") ?: return null
            // DeviceGray is checked first; any other colour space returns null.
            val channels = if (dict.contains("/DeviceGray")) 1 else if (dict.contains("/DeviceRGB")) 3 else return null
            val raw = inflate(stream)
            // The data must cover every pixel; for example 100 x 50 RGB needs 15000 bytes.
            if (raw.size < width * height * channels) return null
            // Each pixel is packed as opaque ARGB, and a gray value is copied into red, green and
            // blue.
            val pixels = IntArray(width * height) {
                val o = it * channels
                if (channels == 1) {
                    val v = raw[o].toInt() and 0xff
                    (0xff shl 24) or (v shl 16) or (v shl 8) or v
                } else {
                    (0xff shl 24) or ((raw[o].toInt() and 0xff) shl 16) or ((raw[o + 1].toInt() and 0xff) shl 8) or (raw[o + 2].toInt() and 0xff)
                }
            }
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
        }

        private fun inflate(data: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(data)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(64 * 1024)
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                // Stops early when the inflater needs more input or a preset dictionary, and
                // returns what has been inflated so far; the size check in decodeImage then
                // catches short output.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, n)
            }
            // end releases the inflater's native memory.
            inflater.end()
            return out.toByteArray()
        }
    }
}

/*
 * Builds a PDF 1.4 file by hand, in memory. render() collects the body of each object as bytes in
 * a list, and an object's number is its position in that list. It then writes the header, the
 * numbered objects, a cross-reference table of byte offsets and the trailer, and hands the whole
 * buffer to fileIOProcessor. Each image adds three objects in a fixed order, so the ids computed
 * up front must match the order of the appends.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes the pages of an OCR run as a PDF: one page per image, the image as a JPEG filling the
 * page at 72 dpi, with the page's text over it as invisible text, so that the PDF can be searched.
 * The binarizer, where set, turns each image black and white first.
 */
class OcrPdfRenderer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val blobStoreStrategy: BlobStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val binarizer: BitmapBinarizer?,
    private val fileIOProcessor: FileIOProcessor,
    private val composerCache: ComposerCache
) {

    /**
     * Turns an image black and white.
     */
    interface BitmapBinarizer {
        fun binarize(bitmap: Bitmap): Bitmap
    }

    fun render(images: List<Bitmap>, texts: List<String>, target: File, binarize: Boolean = false): File {
        val objects = mutableListOf<ByteArray>()
        // Object 1 is the catalog and object 2 the page tree. Page i takes ids 3+3i for the page,
        // 4+3i for its content and 5+3i for its image, and the font comes last. With two images:
        // pages 3 and 6, contents 4 and 7, images 5 and 8, font 9.
        val pageIds = images.indices.map { 3 + it * 3 }
        val fontId = 3 + images.size * 3
        objects += "<< /Type /Catalog /Pages 2 0 R >>".toByteArray()
        objects += "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${images.size} >>".toByteArray()
        images.forEachIndexed { index, source ->
            val image = if (binarize && binarizer != null) binarizer.binarize(source) else source
            val jpeg = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val w = image.width
            val h = image.height
            val id = pageIds[index]
            objects += ("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im$index ${id + 2} 0 R >> /Font << /F1 $fontId 0 R >> >> " +
                "/Contents ${id + 1} 0 R >>").toByteArray()
            // The text goes over the image invisibly (render mode 3), one line under the other from the top.
            val lines = texts.getOrElse(index) { "" }.lines().mapIndexed { n, line ->
                "BT /F1 $FONT_SIZE Tf 3 Tr 1 0 0 1 0 ${h - (n + 1) * FONT_SIZE} Tm (${escape(line)}) Tj ET"
            }
            // The cm matrix stretches the unit-square image to w by h points, so it fills the
            // page. q and Q keep that matrix from applying to the text. ISO-8859-1 gives one byte
            // per character, which escape() ensures, so the /Length below matches.
            val content = ("q $w 0 0 $h 0 0 cm /Im$index Do Q\n" + lines.joinToString("\n")).toByteArray(Charsets.ISO_8859_1)
            objects += "<< /Length ${content.size} >>\nstream\n".toByteArray() + content + "\nendstream".toByteArray()
            objects += ("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n").toByteArray() +
                jpeg + "\nendstream".toByteArray()
        }
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".toByteArray()
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        // Each offset is taken before the "N 0 obj" line, because the xref must point at where the
        // object starts. The first offset is 9, the length of the header line.
        val offsets = objects.mapIndexed { i, body ->
            val offset = out.size()
            out.write("${i + 1} 0 obj\n".toByteArray())
            out.write(body)
            out.write("\nendobj\n".toByteArray())
            offset
        }
        val xref = out.size()
        // Entry 0 is the head of the free list, so there is one more entry than there are objects.
        // Each entry is exactly 20 bytes, as the format requires.
        out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        target.parentFile?.mkdirs()
        fileIOProcessor.write(out.toByteArray(), target)
        return target
    }

    /**
     * Characters above 0xFF become '?'. Backslashes and parentheses, which delimit literal
     * strings, get a backslash: "a(b)" becomes "a\(b\)".
     */
    private fun escape(text: String): String = text
        .map { if (it.code > 0xff) '?' else it }
        .joinToString("") { if (it == '\\' || it == '(' || it == ')') "\\$it" else it.toString() }

    private companion object {
        const val FONT_SIZE = 12
    }
}

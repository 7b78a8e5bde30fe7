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
 * page at 72 dpi. The binarizer, where set, turns each image black and white first.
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

    fun render(images: List<Bitmap>, target: File, binarize: Boolean = false): File {
        val objects = mutableListOf<ByteArray>()
        val pageIds = images.indices.map { 3 + it * 3 }
        objects += "<< /Type /Catalog /Pages 2 0 R >>".toByteArray()
        objects += "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${images.size} >>".toByteArray()
        images.forEachIndexed { index, source ->
            val image = if (binarize && binarizer != null) binarizer.binarize(source) else source
            val jpeg = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val w = image.width
            val h = image.height
            val id = pageIds[index]
            objects += ("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im$index ${id + 2} 0 R >> >> " +
                "/Contents ${id + 1} 0 R >>").toByteArray()
            val content = "q $w 0 0 $h 0 0 cm /Im$index Do Q".toByteArray()
            objects += "<< /Length ${content.size} >>\nstream\n".toByteArray() + content + "\nendstream".toByteArray()
            objects += ("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n").toByteArray() +
                jpeg + "\nendstream".toByteArray()
        }
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        val offsets = objects.mapIndexed { i, body ->
            val offset = out.size()
            out.write("${i + 1} 0 obj\n".toByteArray())
            out.write(body)
            out.write("\nendobj\n".toByteArray())
            offset
        }
        val xref = out.size()
        out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        target.parentFile?.mkdirs()
        fileIOProcessor.write(out.toByteArray(), target)
        return target
    }
}

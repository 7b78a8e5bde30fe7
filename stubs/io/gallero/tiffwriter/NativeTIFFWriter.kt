// Replacement for the SDK maker's native TIFF writer, which cannot be had here: writes multi-page TIFF
// through the JDK's TIFF writer (javax.imageio). Pages are 8-bit RGB, or 1-bit black and white when the
// parameters name a binarization filter. Compression: none, PackBits, LZW, JPEG, Deflate, Adobe Deflate and
// (1-bit pages) CCITT RLE, Group 3 and Group 4 are written as asked. Not written, as the JDK's writer has no
// such encoding: CCITT RLEW, CCITT schemes on RGB pages and JPEG on 1-bit pages; these pages are written
// with LZW (and the file's Compression tag says so).
package io.gallero.tiffwriter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions
import io.gallero.tiffwriter.model.TIFFWriterParameters
import io.gallero.tiffwriter.model.TIFFWriterUserDefinedFieldType
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageTypeSpecifier
import javax.imageio.ImageWriteParam
import javax.imageio.plugins.tiff.BaselineTIFFTagSet
import javax.imageio.plugins.tiff.TIFFDirectory
import javax.imageio.plugins.tiff.TIFFField
import javax.imageio.plugins.tiff.TIFFTag

class NativeTIFFWriter {

    /**
     * The TIFF of the image files, one page each; null when a file cannot be decoded.
     */
    fun writeTIFFFromFiles(files: List<File>, parameters: TIFFWriterParameters): ByteArray? {
        val images = files.map { BitmapFactory.decodeFile(it.path) ?: return null }
        return writeTIFFFromImages(images.toTypedArray(), parameters)
    }

    /**
     * The TIFF of the images, one page each; null when there are none.
     */
    fun writeTIFFFromImages(images: Array<Bitmap>, parameters: TIFFWriterParameters): ByteArray? {
        if (images.isEmpty()) return null
        val filter = ImageFilterType.getByCode(parameters.binarizationFilter)
        val bilevel = filter in ImageFilterType.binarizationFilters
        // The JDK writer's names of the schemes; null writes the pages uncompressed.
        val compression = when (parameters.compression) {
            TIFFWriterCompressionOptions.NONE -> null
            TIFFWriterCompressionOptions.PACKBITS -> "PackBits"
            TIFFWriterCompressionOptions.JPEG -> if (bilevel) "LZW" else "JPEG"
            TIFFWriterCompressionOptions.ADOBE_DEFLATE -> "ZLib"
            TIFFWriterCompressionOptions.DEFLATE -> "Deflate"
            TIFFWriterCompressionOptions.CCITTRLE -> if (bilevel) "CCITT RLE" else "LZW"
            TIFFWriterCompressionOptions.CCITTFAX3 -> if (bilevel) "CCITT T.4" else "LZW"
            TIFFWriterCompressionOptions.CCITTFAX4 -> if (bilevel) "CCITT T.6" else "LZW"
            else -> "LZW"
        }
        val writer = ImageIO.getImageWritersByFormatName("tiff").next()
        val param = writer.defaultWriteParam
        if (compression == null) {
            param.compressionMode = ImageWriteParam.MODE_DISABLED
        } else {
            param.compressionMode = ImageWriteParam.MODE_EXPLICIT
            param.compressionType = compression
        }
        val baseline = BaselineTIFFTagSet.getInstance()
        val dpi = parameters.dpi.coerceAtLeast(1).toLong()
        val out = ByteArrayOutputStream()
        ImageIO.createImageOutputStream(out).use { stream ->
            writer.output = stream
            writer.prepareWriteSequence(null)
            images.forEachIndexed { index, source ->
                val image = if (bilevel) ImageProcessor().processBitmap(source, FilterOperation(filter), false) ?: source else source
                val page = if (bilevel) bilevelImage(image) else rgbImage(image)
                val directory = TIFFDirectory.createFromMetadata(
                    writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(page), param))
                directory.addTIFFField(TIFFField(baseline.getTag(254), TIFFTag.TIFF_LONG, 1, longArrayOf(2)))
                directory.addTIFFField(TIFFField(baseline.getTag(282), TIFFTag.TIFF_RATIONAL, 1, arrayOf(longArrayOf(dpi, 1))))
                directory.addTIFFField(TIFFField(baseline.getTag(283), TIFFTag.TIFF_RATIONAL, 1, arrayOf(longArrayOf(dpi, 1))))
                directory.addTIFFField(TIFFField(baseline.getTag(296), 2))
                directory.addTIFFField(TIFFField(baseline.getTag(297), TIFFTag.TIFF_SHORT, 2, charArrayOf(index.toChar(), images.size.toChar())))
                for (field in parameters.userDefinedFields) {
                    val (type, value) = when (field.fieldType) {
                        TIFFWriterUserDefinedFieldType.NumericInteger -> TIFFTag.TIFF_LONG to longArrayOf((field.intValue ?: 0).toLong())
                        TIFFWriterUserDefinedFieldType.NumericDouble -> TIFFTag.TIFF_DOUBLE to doubleArrayOf(field.doubleValue ?: 0.0)
                        TIFFWriterUserDefinedFieldType.String -> TIFFTag.TIFF_ASCII to arrayOf(field.stringValue ?: "")
                    }
                    directory.addTIFFField(TIFFField(TIFFTag(field.fieldName, field.fieldTag, 1 shl type), type, 1, value))
                }
                writer.writeToSequence(IIOImage(page, null, directory.asMetadata), param)
            }
            writer.endWriteSequence()
        }
        writer.dispose()
        return out.toByteArray()
    }

    /**
     * 1 bit per pixel: black where the luminance is below the middle, white elsewhere.
     */
    private fun bilevelImage(image: Bitmap): BufferedImage {
        val w = image.width
        val pixels = IntArray(w * image.height)
        image.getPixels(pixels, 0, w, 0, 0, w, image.height)
        for (i in pixels.indices) {
            val p = pixels[i]
            val lum = ((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000
            pixels[i] = if (lum < 128) -0x1000000 else -1
        }
        return BufferedImage(w, image.height, BufferedImage.TYPE_BYTE_BINARY).apply { setRGB(0, 0, w, height, pixels, 0, w) }
    }

    private fun rgbImage(image: Bitmap): BufferedImage {
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        return BufferedImage(image.width, image.height, BufferedImage.TYPE_3BYTE_BGR)
            .apply { setRGB(0, 0, width, height, pixels, 0, width) }
    }
}

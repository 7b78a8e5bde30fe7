// Replacement for the SDK maker's native TIFF writer, which cannot be had here: writes baseline
// multi-page TIFF (little-endian, one strip per page) itself. Pages are 8-bit RGB, or 1-bit black and white
// when the parameters name a binarization filter. Compression: none, PackBits, LZW and (1-bit pages) CCITT
// Group 4 are written as asked; the other schemes are not implemented here, their pages are written with LZW
// (and the file's Compression tag says so).
package io.gallero.tiffwriter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions
import io.gallero.tiffwriter.model.TIFFWriterParameters
import io.gallero.tiffwriter.model.TIFFWriterUserDefinedFieldType
import java.io.ByteArrayOutputStream
import java.io.File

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
        val compression = when (parameters.compression) {
            TIFFWriterCompressionOptions.NONE -> 1
            TIFFWriterCompressionOptions.PACKBITS -> 32773
            TIFFWriterCompressionOptions.CCITTFAX4 -> if (bilevel) 4 else 5
            else -> 5
        }
        val out = TiffOutput()
        out.bytes(byteArrayOf(0x49, 0x49, 42, 0))
        var nextIfdPointer = out.size()
        out.int32(0)
        images.forEachIndexed { index, source ->
            val image = if (bilevel) ImageProcessor().processBitmap(source, FilterOperation(filter), false) ?: source else source
            val raw = if (bilevel) bilevelRows(image) else rgbRows(image)
            val rowBytes = if (bilevel) (image.width + 7) / 8 else image.width * 3
            val data = when (compression) {
                1 -> raw
                32773 -> packBits(raw, rowBytes)
                4 -> CcittG4.encode(raw, image.width, image.height)
                else -> lzw(raw)
            }
            val dataOffset = out.size()
            out.bytes(data)
            if (out.size() % 2 != 0) out.bytes(byteArrayOf(0))

            val entries = sortedMapOf<Int, Entry>()
            entries[254] = Entry.long(2)
            entries[256] = Entry.long(image.width)
            entries[257] = Entry.long(image.height)
            entries[258] = if (bilevel) Entry.short(1) else Entry.shorts(8, 8, 8)
            entries[259] = Entry.short(compression)
            entries[262] = Entry.short(if (bilevel) 0 else 2)
            entries[273] = Entry.long(dataOffset)
            entries[277] = Entry.short(if (bilevel) 1 else 3)
            entries[278] = Entry.long(image.height)
            entries[279] = Entry.long(data.size)
            entries[282] = Entry.rational(parameters.dpi.coerceAtLeast(1))
            entries[283] = Entry.rational(parameters.dpi.coerceAtLeast(1))
            entries[296] = Entry.short(2)
            entries[297] = Entry.shorts(index, images.size)
            for (field in parameters.userDefinedFields) {
                entries[field.fieldTag] = when (field.fieldType) {
                    TIFFWriterUserDefinedFieldType.NumericInteger -> Entry.long(field.intValue ?: 0)
                    TIFFWriterUserDefinedFieldType.NumericDouble -> Entry.double(field.doubleValue ?: 0.0)
                    TIFFWriterUserDefinedFieldType.String -> Entry.ascii(field.stringValue ?: "")
                }
            }
            val ifdOffset = out.size()
            out.patch32(nextIfdPointer, ifdOffset)
            out.int16(entries.size)
            val extraStart = ifdOffset + 2 + entries.size * 12 + 4
            val extra = TiffOutput()
            for ((tag, entry) in entries) {
                out.int16(tag)
                out.int16(entry.type)
                out.int32(entry.count)
                if (entry.value.size <= 4) {
                    out.bytes(entry.value.copyOf(4))
                } else {
                    out.int32(extraStart + extra.size())
                    extra.bytes(entry.value)
                    if (extra.size() % 2 != 0) extra.bytes(byteArrayOf(0))
                }
            }
            nextIfdPointer = out.size()
            out.int32(0)
            out.bytes(extra.toByteArray())
        }
        return out.toByteArray()
    }

    /**
     * 1 bit per pixel, rows padded to bytes, 1 = black (WhiteIsZero).
     */
    private fun bilevelRows(image: Bitmap): ByteArray {
        val w = image.width
        val rowBytes = (w + 7) / 8
        val pixels = IntArray(w * image.height)
        image.getPixels(pixels, 0, w, 0, 0, w, image.height)
        val out = ByteArray(rowBytes * image.height)
        for (y in 0 until image.height) {
            for (x in 0 until w) {
                val p = pixels[y * w + x]
                val lum = ((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000
                if (lum < 128) {
                    val i = y * rowBytes + x / 8
                    out[i] = (out[i].toInt() or (0x80 ushr (x % 8))).toByte()
                }
            }
        }
        return out
    }

    private fun rgbRows(image: Bitmap): ByteArray {
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        val out = ByteArray(pixels.size * 3)
        pixels.forEachIndexed { i, p ->
            out[3 * i] = (p shr 16).toByte()
            out[3 * i + 1] = (p shr 8).toByte()
            out[3 * i + 2] = p.toByte()
        }
        return out
    }

    /**
     * PackBits, row by row.
     */
    private fun packBits(raw: ByteArray, rowBytes: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var row = 0
        while (row < raw.size) {
            val end = minOf(raw.size, row + rowBytes)
            var i = row
            while (i < end) {
                var run = 1
                while (i + run < end && run < 128 && raw[i + run] == raw[i]) run++
                if (run > 1) {
                    out.write(1 - run)
                    out.write(raw[i].toInt())
                    i += run
                } else {
                    var literal = 1
                    while (i + literal < end && literal < 128 &&
                        !(i + literal + 1 < end && raw[i + literal] == raw[i + literal + 1])) literal++
                    out.write(literal - 1)
                    out.write(raw, i, literal)
                    i += literal
                }
            }
            row = end
        }
        return out.toByteArray()
    }

    /**
     * TIFF LZW (MSB-first codes of 9 to 12 bits, early change), starting with a clear code.
     */
    private fun lzw(raw: ByteArray): ByteArray {
        val out = BitWriter()
        val clear = 256
        val eoi = 257
        var table = HashMap<Int, Int>()
        var width = 9
        var next = 258
        out.write(clear, width)
        if (raw.isEmpty()) {
            out.write(eoi, width)
            return out.toByteArray()
        }
        fun added() {
            next++
            if (next == 4094) {
                out.write(clear, width)
                table = HashMap()
                next = 258
                width = 9
            } else if (next > (1 shl width) - 1) {
                width++
            }
        }
        var prefix = raw[0].toInt() and 0xff
        for (k in 1 until raw.size) {
            val b = raw[k].toInt() and 0xff
            val key = (prefix shl 8) or b
            val code = table[key]
            if (code != null) {
                prefix = code
            } else {
                out.write(prefix, width)
                table[key] = next
                added()
                prefix = b
            }
        }
        out.write(prefix, width)
        added()
        out.write(eoi, width)
        return out.toByteArray()
    }

    private class BitWriter {
        private val out = ByteArrayOutputStream()
        private var buffer = 0L
        private var bits = 0

        fun write(code: Int, width: Int) {
            buffer = (buffer shl width) or code.toLong()
            bits += width
            while (bits >= 8) {
                out.write((buffer shr (bits - 8)).toInt() and 0xff)
                bits -= 8
            }
            buffer = buffer and ((1L shl bits) - 1)
        }

        fun toByteArray(): ByteArray {
            if (bits > 0) out.write((buffer shl (8 - bits)).toInt() and 0xff)
            bits = 0
            return out.toByteArray()
        }
    }

    private class Entry(val type: Int, val count: Int, val value: ByteArray) {
        companion object {
            private fun le(vararg values: Int, size: Int) = ByteArray(values.size * size).also { b ->
                values.forEachIndexed { i, v -> for (j in 0 until size) b[i * size + j] = (v shr (8 * j)).toByte() }
            }

            fun short(v: Int) = Entry(3, 1, le(v, size = 2))
            fun shorts(vararg v: Int) = Entry(3, v.size, le(*v, size = 2))
            fun long(v: Int) = Entry(4, 1, le(v, size = 4))
            fun rational(v: Int) = Entry(5, 1, le(v, 1, size = 4))
            fun double(v: Double) = java.lang.Double.doubleToLongBits(v).let { bits ->
                Entry(12, 1, ByteArray(8) { (bits shr (8 * it)).toByte() })
            }
            fun ascii(v: String) = (v.toByteArray(Charsets.US_ASCII) + 0).let { Entry(2, it.size, it) }
        }
    }

    private class TiffOutput : ByteArrayOutputStream() {
        fun bytes(b: ByteArray) = write(b, 0, b.size)
        fun int16(v: Int) = bytes(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        fun int32(v: Int) = bytes(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun patch32(at: Int, v: Int) {
            for (j in 0 until 4) buf[at + j] = (v shr (8 * j)).toByte()
        }
    }
}

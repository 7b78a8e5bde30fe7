// Replacement for the parameter types of the SDK maker's native TIFF writer, which cannot be had here.
package io.gallero.tiffwriter.model

/**
 * TIFF compression schemes, by their TIFF tag value.
 */
enum class TIFFWriterCompressionOptions(val code: Int) {
    NONE(1),
    CCITTRLE(2),
    CCITTFAX3(3),
    CCITTFAX4(4),
    LZW(5),
    JPEG(7),
    ADOBE_DEFLATE(8),
    CCITTRLEW(0x8003),
    PACKBITS(0x8005),
    DEFLATE(32946);

    companion object {
        @JvmStatic
        fun getByCode(code: Int): TIFFWriterCompressionOptions = values().firstOrNull { it.code == code } ?: NONE
    }
}

enum class TIFFWriterUserDefinedFieldType(val code: Int) {
    NumericInteger(0),
    NumericDouble(1),
    String(2);

    companion object {
        @JvmStatic
        fun getByCode(code: Int): TIFFWriterUserDefinedFieldType = values().first { it.code == code }
    }
}

/**
 * A TIFF tag of the caller's own; exactly the value of [fieldType] is set.
 */
class TIFFWriterUserDefinedField(
    val fieldName: String,
    val fieldTag: Int,
    val fieldType: TIFFWriterUserDefinedFieldType,
    val intValue: Int?,
    val doubleValue: Double?,
    val stringValue: String?
)

/**
 * [binarizationFilter] is the code of an ImageFilterType; a binarization filter makes 1-bit pages.
 */
class TIFFWriterParameters(
    val binarizationFilter: Int,
    val dpi: Int,
    val compression: TIFFWriterCompressionOptions,
    val userDefinedFields: ArrayList<TIFFWriterUserDefinedField>
)

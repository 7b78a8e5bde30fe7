/*
 * Holds the settings for writing a TIFF: the filter, DPI, compression and user-defined fields. The
 * constructor checks the filter, and two companion factories build preset settings.
 */
package io.gallero.sdk.tiff.model

import io.gallero.sdk.exceptions.tiff.UnsupportedFilterException
import io.gallero.sdk.process.ImageFilterType

class TIFFImageWriterParameters(
    binarizationFilter: ImageFilterType? = null,
    val dpi: Int,
    val compression: TIFFImageWriterCompressionOptions,
    val userDefinedFields: List<TIFFImageWriterUserDefinedField>,
) {
    /**
     * A null filter becomes NONE. Any other filter must be NONE or one of binarizationFilters, or
     * construction throws UnsupportedFilterException.
     */
    val filter: ImageFilterType = binarizationFilter?.also {
        if (it != ImageFilterType.NONE && !ImageFilterType.binarizationFilters.contains(it)) {
            throw UnsupportedFilterException("You can use only filter types from ImageFilterType.getBinarizationFilters() or ImageFilterType.NONE")
        }
    } ?: ImageFilterType.NONE

    companion object {
        /**
         * Preset with no filter, LZW compression, 72 DPI and a new, empty field list on each call.
         */
        @JvmStatic
        fun defaultParameters() = TIFFImageWriterParameters(
            ImageFilterType.NONE,
            72,
            TIFFImageWriterCompressionOptions.COMPRESSION_LZW,
            ArrayList(),
        )

        /**
         * Preset for binary images: PURE_BINARIZED filter with CCITT Fax 4 compression at 72 DPI.
         */
        @JvmStatic
        fun defaultParametersForBinaryImages() = TIFFImageWriterParameters(
            ImageFilterType.PURE_BINARIZED,
            72,
            TIFFImageWriterCompressionOptions.COMPRESSION_CCITTFAX4,
            ArrayList(),
        )
    }
}

/*
 * Lists the TIFF compression schemes the writer accepts, each with the numeric code handed to the
 * writer library.
 */
package io.gallero.sdk.tiff.model

enum class TIFFImageWriterCompressionOptions(val id: Int) {
    COMPRESSION_NONE(1),
    COMPRESSION_CCITTRLE(2),
    COMPRESSION_CCITTFAX3(3),
    /**
     * Shares code 3 with COMPRESSION_CCITTFAX3, just as COMPRESSION_CCITT_T6 shares code 4 with
     * COMPRESSION_CCITTFAX4, so both names in each pair convert to the same native option.
     */
    COMPRESSION_CCITT_T4(3), // CCITTFAX3
    COMPRESSION_CCITTFAX4(4),
    COMPRESSION_CCITT_T6(4), // CCITTFAX4
    COMPRESSION_LZW(5),
    COMPRESSION_CCITTRLEW(0x8003),
    COMPRESSION_PACKBITS(0x8005),
    COMPRESSION_DEFLATE(0x80B2),
    COMPRESSION_ADOBE_DEFLATE(8);
}

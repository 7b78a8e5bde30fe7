package io.gallero.sdk.barcode.entity

import java.io.Serializable

/**
 * A fun interface, so a lambda can implement it; it also extends Serializable.
 */
fun interface FormattedBarcodeDataMapper : Serializable {
    /**
     * Decodes the formatted data from a given {@code BarcodeItem}.
     *
     * @param barcodeItem The barcode item to be decoded.
     * @return The decoded formatted data.
     */
    fun decodeFormattedData(barcodeItem: BarcodeItem): BarcodeFormattedData
}

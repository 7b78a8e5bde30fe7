package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem
import java.io.Serializable

/**
 * Decides which detected barcodes are kept. Serializable, so it can travel in a screen's
 * configuration.
 */
interface IBarcodeFilter : Serializable {

    /**
     * Whether a detected barcode is kept at all.
     */
    fun acceptsBarcode(barcodeItem: BarcodeItem): Boolean = true

    /**
     * Whether a detected barcode is added to the ones already collected.
     */
    fun shouldAdd(barcodeItem: BarcodeItem, alreadyAdded: List<BarcodeItem>): Boolean =
        acceptsBarcode(barcodeItem)
}

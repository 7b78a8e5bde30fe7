/*
 * The default barcode filter keeps every barcode it accepts, unless one with the same format and
 * the same extended text is already in the list.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem

/**
 * The default filter: keeps every barcode, but adds one only once (same format and text).
 */
open class BarcodeFilter : IBarcodeFilter {
    override fun shouldAdd(barcodeItem: BarcodeItem, alreadyAdded: List<BarcodeItem>): Boolean =
        acceptsBarcode(barcodeItem) && alreadyAdded.none {
            it.barcodeFormat == barcodeItem.barcodeFormat && it.textWithExtension == barcodeItem.textWithExtension
        }
}

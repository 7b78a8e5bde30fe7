/*
 * A list check that treats two barcodes as the same code when format and text match, the same
 * identity the batch adapter's diff uses.
 */
package io.gallero.sdk.ui.view.barcode.batch

import io.gallero.sdk.barcode.entity.BarcodeItem

/**
 * Whether the list holds a barcode of the same format and text as [barcodeItem] (corners and
 * formatted data may differ between two scans of one code).
 */
fun List<BarcodeItem>.containsBarcodeItem(barcodeItem: BarcodeItem): Boolean = any {
    it.barcodeFormat == barcodeItem.barcodeFormat && it.textWithExtension == barcodeItem.textWithExtension
}

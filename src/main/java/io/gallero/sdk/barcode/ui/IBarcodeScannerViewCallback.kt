package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.ICameraViewCallback

/**
 * Interface for receiving callbacks from a barcode scanner view.
 */
interface IBarcodeScannerViewCallback : ICameraViewCallback {

    /**
     * Called when a user clicks on some barcode selection.
     *
     * @param barcodeItem A currently selected `BarcodeItem`.
     */
    fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem) { /* do nothing by default */ }
}

package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.utils.Event

/**
 * Optional fields default to null, and automaticSelection to false, so senders set only the values
 * that apply.
 */
sealed class BarcodeNavigationEvents : Event {

    /**
     * Called when snapping has timed out.
     */
    object SnappingTimeOut : BarcodeNavigationEvents()

    /**
     * Called when a barcode was scanned.
     */
    data class BarcodeScanned(
        val result: BarcodeScanningResult,
        val barcodeImagePath: String? = null,
        val barcodePreviewFramePath: String? = null,
        val delayAfterScanMs: Long? = null
    ) : BarcodeNavigationEvents()

    /**
     * Called when barcodes were selected.
     */
    data class BarcodesSelected(
        val selected: List<BarcodeItem>,
        val automaticSelection: Boolean = false,
        val delayAfterScanMs: Long? = null
    ) : BarcodeNavigationEvents()
}

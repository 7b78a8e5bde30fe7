/*
 * Batch-scan navigation events: a signal that new barcodes were processed, and the final barcode
 * list.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.utils.Event

sealed class BatchBarcodeNavEvent : Event {
    object NewBarcodesProcessed : BatchBarcodeNavEvent()
    data class BarcodesScanFinished(val barcodes: List<BarcodeItem>) : BatchBarcodeNavEvent()
}

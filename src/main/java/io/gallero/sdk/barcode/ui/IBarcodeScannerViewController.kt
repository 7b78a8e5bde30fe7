package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.ui.IAutoSnappingViewController

/**
 * This controller gives access to general settings of the barcode scanner view.
 */
interface IBarcodeScannerViewController : IAutoSnappingViewController {

    /**
     * Sets an optional `IBarcodeFilter` that the detection results are filtered with.
     */
    fun setBarcodeFilter(filter: IBarcodeFilter?)

    /**
     * Defines the interval for which barcode detections are collected before the
     * results of the last interval are delivered.
     */
    fun setBarcodeDetectionInterval(interval: Long)

    /**
     * Returns the interval for which barcode detections are collected before the
     * results of the last interval are delivered.
     */
    fun getBarcodeDetectionInterval(): Long
}

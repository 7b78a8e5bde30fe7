package io.gallero.sdk.barcode.ui

import androidx.annotation.ColorInt
import io.gallero.sdk.ui.IFinderViewController

/**
 * This controller gives access to the "finder layout configuration" of the barcode
 * scanner view component.
 */
interface IBarcodeScannerFinderViewController : IFinderViewController {
    fun setOverlayColor(@ColorInt color: Int)

    fun setStrokeColor(@ColorInt color: Int)

    fun setStrokeWidth(width: Int)
}

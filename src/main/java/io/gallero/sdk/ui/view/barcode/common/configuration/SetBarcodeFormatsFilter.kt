/*
 * When invoked, takes the list stored under params.key in the helper's map and sets it as the view
 * model's barcode format filter.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetBarcodeFormatsFilter(
    private val model: BarcodeCameraViewModel,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // The cast checks only that the value is an ArrayList; element types are erased at
        // runtime, so they are not verified at this point.
        this.model.setBarcodeFormatsFilter(
            this.helper.commonBarcodeCameraConfiguration[this.params.key] as ArrayList<BarcodeFormat>
        )
    }
}

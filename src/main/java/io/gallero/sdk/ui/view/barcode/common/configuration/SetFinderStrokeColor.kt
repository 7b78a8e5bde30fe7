/*
 * When invoked, passes the Int stored under params.key in the helper's map to the scanner view's
 * finder controller as its stroke color.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetFinderStrokeColor(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // Null or a non-Int value makes the cast throw before the controller is called.
        this.view.cameraBinding.barcodeScannerView.finderViewController
            .setStrokeColor(this.helper.commonBarcodeCameraConfiguration[this.params.key] as Int)
    }
}

/*
 * When invoked, passes the Int stored under params.key in the helper's map to the scanner view's
 * finder controller as its overlay color.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetFinderOverlayColor(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // The finder controller is reached through the camera binding on each call; a missing key
        // throws on the Int cast.
        this.view.cameraBinding.barcodeScannerView.finderViewController
            .setOverlayColor(this.helper.commonBarcodeCameraConfiguration[this.params.key] as Int)
    }
}

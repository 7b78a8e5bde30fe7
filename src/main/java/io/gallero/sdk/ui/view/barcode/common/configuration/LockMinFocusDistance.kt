/*
 * Applies one configuration option: when invoked, the Boolean stored under params.key in the
 * helper's map is passed to the view's minimum focus distance lock.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class LockMinFocusDistance(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // A missing key gives null, and the cast to non-null Boolean then throws.
        this.view.lockMinFocusDistance(
            this.helper.commonBarcodeCameraConfiguration[this.params.key] as Boolean
        )
    }
}

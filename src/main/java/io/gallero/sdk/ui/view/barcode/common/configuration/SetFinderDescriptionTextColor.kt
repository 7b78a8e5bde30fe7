/*
 * When invoked, colours the finder description text with the Int stored under params.key in the
 * helper's map.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetFinderDescriptionTextColor(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // A missing key or a non-Int value makes the cast throw before the color is set.
        this.view.descriptionBinding.finderDescription
            .setTextColor(this.helper.commonBarcodeCameraConfiguration[this.params.key] as Int)
    }
}

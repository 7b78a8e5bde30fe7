/*
 * When invoked, puts the String stored under params.key in the helper's map into the finder
 * description of the view's description binding.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetFinderDescriptionText(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // Null or a non-String value makes the cast throw and leaves the text as it was.
        this.view.descriptionBinding.finderDescription
            .setText(this.helper.commonBarcodeCameraConfiguration[this.params.key] as String)
    }
}

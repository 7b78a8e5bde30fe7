/*
 * Works on the view binding rather than the camera view: when invoked, it sets the cancel view's
 * drawable from the Int resource stored under params.key.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeCameraViewBinding

internal class SetCancelViewImageResource(
    private val binding: GalleroSdkBarcodeCameraViewBinding,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // The stored value must be a boxed Int; a missing key throws on the cast.
        this.binding.cancelView
            .setImageDrawableResource(this.helper.commonBarcodeCameraConfiguration[this.params.key] as Int)
    }
}

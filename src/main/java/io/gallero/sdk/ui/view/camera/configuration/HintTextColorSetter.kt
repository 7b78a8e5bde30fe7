/*
 * Sets the hint view's text colour from the configuration entry at params.key, which invoke
 * expects to be a colour Int; any other type throws.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class HintTextColorSetter(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.hint.setTextColor(helper.configuration[params.key] as Int)
    }
}

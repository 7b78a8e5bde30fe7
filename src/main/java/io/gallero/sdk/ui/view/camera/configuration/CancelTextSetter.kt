/*
 * Sets the cancel view's text from the configuration entry at params.key; invoke casts that entry
 * to String, so a missing or non-String entry makes the call throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class CancelTextSetter(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.cancel.setText(helper.configuration[params.key] as String)
    }
}

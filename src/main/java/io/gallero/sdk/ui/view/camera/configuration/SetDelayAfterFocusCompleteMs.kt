/*
 * Reads the Long stored under params.key in the helper's configuration and hands it to the scanner
 * view's camera configuration as the delay after focus completes. A null or non-Long entry makes
 * the cast throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetDelayAfterFocusCompleteMs(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) =
        binding.documentScannerView.cameraConfiguration.setDelayAfterFocusCompleteMs(helper.configuration[params.key] as Long)
}

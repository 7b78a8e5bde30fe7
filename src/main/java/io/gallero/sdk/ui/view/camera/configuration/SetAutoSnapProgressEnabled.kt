/*
 * Pushes the Boolean stored under params.key in the helper's configuration to the auto-snap
 * progress setting of both the scanner view's polygon configuration and its finder view
 * controller.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetAutoSnapProgressEnabled(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws if the stored value is null or not a Boolean.
        binding.documentScannerView.polygonConfiguration.setPolygonAutoSnapProgressEnabled(helper.configuration[params.key] as Boolean)
        binding.documentScannerView.finderViewController.setAutoSnapProgressEnabled(helper.configuration[params.key] as Boolean)
    }
}

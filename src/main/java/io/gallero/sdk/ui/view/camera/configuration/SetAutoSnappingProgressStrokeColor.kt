/*
 * Pushes the Int stored under params.key in the helper's configuration to the auto-snapping
 * progress stroke color of both the polygon configuration and the finder view controller.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetAutoSnappingProgressStrokeColor(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws if the stored value is null or not an Int.
        binding.documentScannerView.polygonConfiguration.setPolygonAutoSnappingProgressStrokeColor(helper.configuration[params.key] as Int)
        binding.documentScannerView.finderViewController.setAutoSnappingProgressStrokeColor(helper.configuration[params.key] as Int)
    }
}

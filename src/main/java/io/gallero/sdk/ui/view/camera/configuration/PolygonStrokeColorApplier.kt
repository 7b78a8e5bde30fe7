/*
 * Sets the polygon stroke color on the document scanner view's polygon configuration from the Int
 * stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

/**
 * Sets a polygon stroke color.
 */
internal class PolygonStrokeColorApplier(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Unlike the finder appliers, this one is built from the finder view binding, not the
        // camera activity binding, and reaches the scanner view directly.
        binding.documentScannerView.polygonConfiguration.polygonStrokeColor = helper.configuration[params.key] as Int
    }
}

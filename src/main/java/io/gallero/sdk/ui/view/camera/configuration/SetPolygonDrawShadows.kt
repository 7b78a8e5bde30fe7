/*
 * Passes the Boolean stored under params.key in the helper's configuration to the scanner view
 * polygon's shadow-drawing setting. A null or non-Boolean entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetPolygonDrawShadows(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) =
        binding.documentScannerView.polygonConfiguration.setPolygonDrawShadows(helper.configuration[params.key] as Boolean)
}

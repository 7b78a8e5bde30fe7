/*
 * Passes the Int stored under params.key in the helper's configuration to the scanner view
 * polygon's stroke width setting. A null or non-Int entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetPolygonStrokeWidth(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) =
        binding.documentScannerView.polygonConfiguration.setPolygonStrokeWidth(helper.configuration[params.key] as Int)
}

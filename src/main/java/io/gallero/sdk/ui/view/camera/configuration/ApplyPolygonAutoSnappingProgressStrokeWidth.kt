/*
 * When invoked as a function object, reads the width stored under params.key in
 * helper.configuration. It writes the width unchanged, with no unit conversion, to the polygon
 * configuration of binding.documentScannerView.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * The stroke width is taken as a raw Int. A missing or non-Int entry makes the cast throw.
 */
internal class ApplyPolygonAutoSnappingProgressStrokeWidth(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeWidth = helper.configuration.get(params.key) as Int
    }
}

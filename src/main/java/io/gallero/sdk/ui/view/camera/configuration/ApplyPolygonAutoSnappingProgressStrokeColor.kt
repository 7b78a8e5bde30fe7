/*
 * When invoked as a function object, reads the color stored under params.key in
 * helper.configuration and writes it to the polygon configuration of binding.documentScannerView,
 * replacing any earlier value.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * Sets the auto-snapping progress stroke color. A missing or non-Int entry makes the cast throw.
 */
internal class ApplyPolygonAutoSnappingProgressStrokeColor(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeColor = helper.configuration.get(params.key) as Int
    }
}

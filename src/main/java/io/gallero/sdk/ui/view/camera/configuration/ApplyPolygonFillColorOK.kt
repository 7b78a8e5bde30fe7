/*
 * Copies the configuration entry at params.key onto the scanner view's polygon configuration as
 * polygonFillColorOK, each time the applier is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * Sets polygonFillColorOK from the configuration entry at params.key, which must hold a non-null
 * Int.
 */
internal class ApplyPolygonFillColorOK(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The map lookup runs on each call, so the entry's current value is the one applied.
        binding.documentScannerView.polygonConfiguration.polygonFillColorOK = helper.configuration.get(params.key) as Int
    }
}

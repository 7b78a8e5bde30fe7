/*
 * Copies the configuration entry at params.key onto the scanner view's polygon configuration as
 * its shadow flag, each time the applier is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * Turns polygon shadows on or off. The entry must be a non-null Boolean, or the cast throws.
 */
internal class ApplyPolygonDrawShadows(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry is looked up anew on every call and never cached.
        binding.documentScannerView.polygonConfiguration.polygonDrawShadows = helper.configuration.get(params.key) as Boolean
    }
}

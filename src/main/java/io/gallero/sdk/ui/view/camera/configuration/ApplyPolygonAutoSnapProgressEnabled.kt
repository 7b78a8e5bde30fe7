/*
 * When invoked as a function object, reads the flag stored under params.key in
 * helper.configuration. It then writes the flag to the polygon configuration of
 * binding.documentScannerView.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * Turns auto-snap progress drawing on or off. The entry must be a Boolean, so null or another type
 * throws.
 */
internal class ApplyPolygonAutoSnapProgressEnabled(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.documentScannerView.polygonConfiguration.polygonAutoSnapProgressEnabled = helper.configuration.get(params.key) as Boolean
    }
}

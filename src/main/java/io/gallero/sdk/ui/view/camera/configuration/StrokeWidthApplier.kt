/*
 * Sets the finder rectangle stroke width on the finder view controller from the Int stored under
 * params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

/**
 * Sets a finder rectangle stroke width.
 */
internal class StrokeWidthApplier(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val finder = binding.cameraView.binding.documentScannerView.finderViewController
        // The width is taken as an Int, so a fractional Float or Double entry such as 2.5 fails
        // the cast instead of being rounded.
        finder.strokeWidth = helper.configuration[params.key] as Int
    }
}

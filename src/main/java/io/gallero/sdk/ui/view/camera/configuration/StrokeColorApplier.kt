/*
 * Applies the finder rectangle stroke color to the finder view controller inside the camera view.
 * The color is an Int stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

/**
 * Sets a finder rectangle stroke color.
 */
internal class StrokeColorApplier(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // This uses the same binding path as the overlay and stroke width appliers, so a change to
        // the camera view's layout affects all three.
        val finder = binding.cameraView.binding.documentScannerView.finderViewController
        finder.strokeColor = helper.configuration[params.key] as Int
    }
}

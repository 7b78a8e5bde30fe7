/*
 * Pushes the configuration entry at params.key to the shutter button's auto inner color setter
 * whenever the applier is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * Sets the shutter button's auto-mode inner color. The entry must be a non-null Int.
 */
internal class ApplyShutterButtonAutoInnerColor(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Reads the entry at call time rather than at construction.
        binding.shutterBtn.setShutterButtonAutoInnerColor(helper.configuration.get(params.key) as Int)
    }
}

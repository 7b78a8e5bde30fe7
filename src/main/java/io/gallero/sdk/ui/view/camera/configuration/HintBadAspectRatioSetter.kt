/*
 * Sets the camera view's hintBadAspectRatio text from the configuration entry at params.key;
 * invoke casts it to String, so a missing or non-String entry throws.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class HintBadAspectRatioSetter(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.cameraView.hintBadAspectRatio = helper.configuration[params.key] as String
    }
}

/*
 * Sets the camera view's hintTooDark text from the string stored under params.key in the helper's
 * configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetHintTooDark(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A null entry, or one that is not a String, makes the cast throw.
        binding.cameraView.hintTooDark = helper.configuration[params.key] as String
    }
}

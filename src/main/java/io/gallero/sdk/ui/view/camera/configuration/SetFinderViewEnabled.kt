/*
 * Switches the camera view's finderViewEnabled flag to the Boolean stored under params.key in the
 * helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetFinderViewEnabled(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A null entry, or one that is not a Boolean, makes the cast throw.
        binding.cameraView.finderViewEnabled = helper.configuration[params.key] as Boolean
    }
}

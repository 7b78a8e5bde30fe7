/*
 * Shows or hides the camera view's polygon view according to the Boolean stored under params.key
 * in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

/**
 * Enables or disables the polygon view.
 */
internal class PolygonViewEnabledApplier(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A stored String such as "true" fails the cast, because only a real Boolean is accepted.
        binding.cameraView.polygonViewEnabled = helper.configuration[params.key] as Boolean
    }
}

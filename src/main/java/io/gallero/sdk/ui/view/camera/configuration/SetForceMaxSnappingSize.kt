/*
 * Writes the Boolean under params.key into forceMaxSnappingSize of the document scanner view's
 * camera configuration, taking GalleroSdkFinderViewBinding rather than the activity binding the
 * other setters use.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class SetForceMaxSnappingSize(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws if the entry is null or not a Boolean.
        binding.documentScannerView.cameraConfiguration.forceMaxSnappingSize = helper.configuration[params.key] as Boolean
    }
}

/*
 * Each time this function object runs, it sets the camera view's lockDocumentAspectRatioToFinder
 * flag from the Boolean stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetLockDocumentAspectRatioToFinder(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws if the entry is null or not a Boolean.
        binding.cameraView.lockDocumentAspectRatioToFinder = helper.configuration[params.key] as Boolean
    }
}

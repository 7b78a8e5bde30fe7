/*
 * Sets the camera permission description text in the camera view's permission layout from the
 * string stored under params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetCameraPermissionDescription(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws if the entry is null or not a String.
        binding.cameraView.permissionBinding.cameraPermissionDescription.text = helper.configuration[params.key] as String
    }
}

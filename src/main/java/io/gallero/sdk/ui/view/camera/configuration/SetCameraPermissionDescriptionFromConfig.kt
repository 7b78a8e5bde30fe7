/*
 * Fills the camera-permission description text inside the cameraView's permission layout with the
 * String configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class SetCameraPermissionDescriptionFromConfig(
        private val binding: GalleroSdkActivityCameraBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The text is reached through cameraView.permissionBinding, not the activity binding directly.
     * The receiver is unused, and a null or non-String entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        binding.cameraView.permissionBinding
                .cameraPermissionDescription.text = helper.configuration[params.key] as String
    }
}

/*
 * Sets the label of the enable-camera button in the cameraView's permission layout to the String
 * configured under params.key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class SetEnableCameraButtonTextFromConfig(
        private val binding: GalleroSdkActivityCameraBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The button is reached through cameraView.permissionBinding. The receiver is ignored, and a
     * null or non-String entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        binding.cameraView.permissionBinding
                .enableCameraBtn.text = helper.configuration[params.key] as String
    }
}

/*
 * Updates the camera view's hintNothingDetected from the configuration entry under the parameter's
 * key. That entry must be a String, and the argument to invoke is ignored.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class SetHintNothingDetected(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        binding.cameraView.hintNothingDetected = helper.configuration[params.key] as String
    }
}

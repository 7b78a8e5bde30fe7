/*
 * Sets the cancel button's label to the String stored under the parameter's key in the
 * configuration. The value passed to invoke is not used.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetCancelButtonText(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        binding.cancelBtn.text = helper.configuration[params.key] as String
    }
}

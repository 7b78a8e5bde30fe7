/*
 * Sets the multiPageText label of the camera view binding to the String configured under
 * params.key when invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetMultiPageTextFromConfig(
        private val binding: GalleroSdkCameraViewBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is ignored, and a null or non-String entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        binding.multiPageText.text = helper.configuration[params.key] as String
    }
}

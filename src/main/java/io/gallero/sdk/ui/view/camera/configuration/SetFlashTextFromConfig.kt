/*
 * Sets the flashTextView label of the camera view binding to the String stored under params.key in
 * the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetFlashTextFromConfig(
        private val binding: GalleroSdkCameraViewBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is unused, and a null or non-String entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        binding.flashTextView.text = helper.configuration[params.key] as String
    }
}

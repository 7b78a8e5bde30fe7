/*
 * When invoked, reads the entry stored under params.key in helper.configuration and writes it to
 * the scanner view's camera configuration as the delay after focus completes.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

/**
 * The entry must be stored as a Long. An Int value such as 500 fails the cast instead of widening.
 */
internal class ApplyDelayAfterFocusCompleteMs(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.documentScannerView.cameraConfiguration.delayAfterFocusCompleteMs = helper.configuration.get(params.key) as Long
    }
}

/*
 * Assigns the String under params.key to the activity cameraView's hintTooDark property each time
 * this function runs.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class SetHintTooDarkFromConfig(
        private val binding: GalleroSdkActivityCameraBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {

    /**
     * The receiver plays no part, and a null or non-String entry makes the cast throw before
     * hintTooDark is assigned.
     */
    override fun invoke(receiver: Any) {
        binding.cameraView.hintTooDark = helper.configuration[params.key] as String
    }
}

/*
 * Copies the Boolean under params.key into forceMaxSnappingSize on the documentScannerView's
 * cameraConfiguration when this function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetForceMaxSnappingSizeFromConfig(
        private val binding: GalleroSdkCameraViewBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The value is written onto the scanner view's cameraConfiguration object. The receiver is
     * ignored, and a null or non-Boolean entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        binding.documentScannerView.cameraConfiguration.forceMaxSnappingSize = helper.configuration[params.key] as Boolean
    }
}

/*
 * On each invocation, passes the preview mode stored under params.key in the helper's
 * configuration to the bound camera view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetCameraPreviewMode(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws for a null entry or one that is not a CameraPreviewMode.
        binding.cameraView.setCameraPreviewMode(helper.configuration[params.key] as CameraPreviewMode)
    }
}

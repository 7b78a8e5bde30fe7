/*
 * On each invocation, reads the orientation mode held under params.key in the helper's
 * configuration and hands it to the bound camera view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

internal class SetCameraOrientationMode(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws unless the entry is a non-null CameraOrientationMode.
        binding.cameraView.setCameraOrientationMode(helper.configuration[params.key] as CameraOrientationMode)
    }
}

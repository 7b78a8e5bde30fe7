/*
 * Each time this function object is invoked, it applies the camera module stored under params.key
 * in the helper's configuration to the bound camera view.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding

internal class SetCameraModule(
    private val binding: GalleroSdkActivityFinderCameraBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // A null entry, or one that is not a CameraModule, makes the cast throw.
        binding.cameraView.setCameraModule(helper.configuration[params.key] as CameraModule)
    }
}

/*
 * Hands the configured CameraModule under params.key to the activity binding's camera view through
 * setCameraModule each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class ApplyCameraModule(
    private val binding: GalleroSdkActivityCameraBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // Unlike the model-based appliers, this one acts on the view directly, and a null or
        // mistyped entry makes the cast throw.
        binding.cameraView.setCameraModule(helper.configuration[params.key] as CameraModule)
    }
}

/*
 * Sets the stroke width of the camera view's document scanner polygon from the Int entry under
 * params.key each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyPolygonStrokeWidth(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // The Int is stored unchanged, with no unit conversion here, and a null or non-Int entry
        // makes the cast throw.
        binding.documentScannerView.polygonConfiguration.polygonStrokeWidth =
            helper.configuration[params.key] as Int
    }
}

/*
 * Sets the corner radius of the camera view's document scanner polygon from the Int entry under
 * params.key each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyPolygonCornerRadius(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // This mutates the polygonConfiguration object held by documentScannerView, and a null or
        // non-Int entry makes the cast throw.
        binding.documentScannerView.polygonConfiguration.polygonCornerRadius =
            helper.configuration[params.key] as Int
    }
}

/*
 * Sets the fill color of the camera view's document scanner polygon from the Int entry under
 * params.key each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyPolygonFillColor(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        val polygonView = binding.documentScannerView
        // The locals only split the property chain, so this is the same configuration object the
        // view holds and the assignment below changes it in place.
        val configuration = polygonView.polygonConfiguration
        // A null or non-Int entry makes this cast throw.
        configuration.polygonFillColor = helper.configuration[params.key] as Int
    }
}

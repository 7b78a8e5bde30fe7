/*
 * Sets the normal stroke color of the document scanner polygon from the Int entry under params.key
 * each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyPolygonStrokeColor(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        val polygonView = binding.documentScannerView

        // The OK stroke color is a separate property and is set elsewhere, and a null or non-Int
        // entry makes this cast throw.
        polygonView.polygonConfiguration.polygonStrokeColor = helper.configuration[params.key] as Int
    }
}

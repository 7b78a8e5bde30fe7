/*
 * Copies the entry under params.key, cast to Float, into the view model's image scale each time it
 * is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyImageScale(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // A Double or Int entry is not converted here, so any value that is not a Float, or null,
        // makes the cast throw.
        model.imageScale = helper.configuration[params.key] as Float
    }
}

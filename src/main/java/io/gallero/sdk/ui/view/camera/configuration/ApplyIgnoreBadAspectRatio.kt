/*
 * Copies the Boolean entry under params.key into the view model's ignoreBadAspectRatio holder each
 * time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyIgnoreBadAspectRatio(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // Writes through the holder's value property rather than replacing the holder itself, and
        // a null or non-Boolean entry makes the cast throw.
        model.ignoreBadAspectRatio.value = helper.configuration[params.key] as Boolean
    }
}

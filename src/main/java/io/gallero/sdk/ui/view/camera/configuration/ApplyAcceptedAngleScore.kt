/*
 * Copies the entry under params.key, cast to Double, into the view model's accepted angle score
 * each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyAcceptedAngleScore(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // The receiver argument goes unused, and a null or non-Double entry makes this cast throw.
        model.acceptedAngleScore = helper.configuration[params.key] as Double
    }
}

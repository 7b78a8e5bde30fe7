/*
 * Copies the entry under params.key, cast to Boolean, into the view model's auto-snapping flag
 * each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyAutoSnappingEnabled(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // The receiver argument goes unused, and a null or non-Boolean entry makes this cast
        // throw.
        model.autoSnappingEnabled = helper.configuration[params.key] as Boolean
    }
}

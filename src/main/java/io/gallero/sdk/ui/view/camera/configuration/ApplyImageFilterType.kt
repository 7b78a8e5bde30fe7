/*
 * Copies the entry under params.key, cast to ImageFilterType, into the view model's image filter
 * type each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ApplyImageFilterType(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    override fun invoke(receiver: Any)
    {
        // The receiver argument goes unused, and a null or differently typed entry makes this cast
        // throw.
        model.imageFilterType = helper.configuration[params.key] as ImageFilterType
    }
}

/*
 * Selects the image filter the view model uses by reading an ImageFilterType stored under
 * params.key in the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets a filter, which will be applied to the image.
 */
internal class ImageFilterTypeApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry must already be an ImageFilterType instance, so a filter name or ordinal
        // stored there fails the cast.
        model.imageFilterType = helper.configuration[params.key] as ImageFilterType
    }
}

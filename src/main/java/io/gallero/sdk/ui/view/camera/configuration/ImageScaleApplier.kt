/*
 * Sets the view model's image scale from the Float stored under params.key in the helper's
 * configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets an image scale.
 */
internal class ImageScaleApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A Double such as 0.5 stored there throws ClassCastException instead of being narrowed to
        // 0.5f.
        model.imageScale = helper.configuration[params.key] as Float
    }
}

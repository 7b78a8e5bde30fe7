/*
 * Sets the view model's ignore-bad-aspect-ratio flag from the Boolean stored under params.key in
 * the helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets {@link DocumentScannerCameraViewModel#setIgnoreBadAspectRatio} flag to {@code true}, {@code false}.
 */
internal class IgnoreBadAspectRatioApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The flag is written into the existing holder's value rather than replacing the holder,
        // so code that keeps that holder reference sees the update.
        model.ignoreBadAspectRatio.value = helper.configuration[params.key] as Boolean
    }
}

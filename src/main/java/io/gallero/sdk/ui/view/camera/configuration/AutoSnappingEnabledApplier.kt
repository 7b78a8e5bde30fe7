/*
 * Turns the view model's auto snapping on or off from the Boolean stored under params.key in the
 * helper's configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets {@link DocumentScannerCameraViewModel#setAutoSnappingEnabled(Boolean)} flag to {@code true}, {@code false}.
 */
internal class AutoSnappingEnabledApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry is read again on every call, so invoking again after it changes applies the
        // new flag.
        model.autoSnappingEnabled = helper.configuration[params.key] as Boolean
    }
}

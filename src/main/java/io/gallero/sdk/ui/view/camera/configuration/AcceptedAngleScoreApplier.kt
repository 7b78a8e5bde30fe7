/*
 * Copies the accepted angle score stored under params.key in the helper's configuration into the
 * scanner view model each time it is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Sets the accepted angle score for document detection.
 */
internal class AcceptedAngleScoreApplier(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // No numeric conversion happens here, so a stored Int 1 throws ClassCastException instead
        // of becoming 1.0.
        model.acceptedAngleScore = helper.configuration[params.key] as Double
    }
}

/*
 * Passes the configured flash flag to the camera view model: invoke reads the entry at params.key
 * and throws if it is missing or not a Boolean.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class FlashEnabledSetter(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        model.setFlashEnabled(helper.configuration[params.key] as Boolean)
    }
}

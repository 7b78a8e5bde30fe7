/*
 * Stores the Int held under params.key in the helper's configuration as the view model's hardware
 * button key code.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetHardwareButtonKeyCode(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws if the entry is null or not an Int.
        model.hardwareButtonKeyCode = helper.configuration[params.key] as Int
    }
}

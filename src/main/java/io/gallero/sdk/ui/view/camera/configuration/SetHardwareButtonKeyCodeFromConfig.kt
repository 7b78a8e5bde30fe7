/*
 * Stores the Int found under params.key in the helper's configuration as the model's
 * hardwareButtonKeyCode when invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetHardwareButtonKeyCodeFromConfig(
        private val model: DocumentScannerCameraViewModel,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is unused, and a null or non-Int entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        model.hardwareButtonKeyCode = helper.configuration[params.key] as Int
    }
}

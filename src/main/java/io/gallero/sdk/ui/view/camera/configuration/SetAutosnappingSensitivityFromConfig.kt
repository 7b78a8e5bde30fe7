/*
 * Writes the Float found under params.key in the helper's configuration into the model's
 * autosnappingSensitivity each time the function is invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetAutosnappingSensitivityFromConfig(
        private val model: DocumentScannerCameraViewModel,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {

    /**
     * The receiver is unused, and a null or non-Float entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        model.autosnappingSensitivity = helper.configuration[params.key] as Float
    }
}

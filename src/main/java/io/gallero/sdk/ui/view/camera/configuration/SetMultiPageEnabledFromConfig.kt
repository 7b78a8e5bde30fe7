/*
 * Writes the Boolean found under params.key in the helper's configuration into the model's
 * multiPageEnabled flag on invocation.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetMultiPageEnabledFromConfig(
        private val model: DocumentScannerCameraViewModel,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is unused, and a null or non-Boolean entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        model.multiPageEnabled = helper.configuration[params.key] as Boolean
    }
}

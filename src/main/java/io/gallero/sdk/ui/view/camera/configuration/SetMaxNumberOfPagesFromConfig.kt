/*
 * Copies the Int stored under params.key in the helper's configuration into the model's
 * maxNumberOfPages when invoked.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetMaxNumberOfPagesFromConfig(
        private val model: DocumentScannerCameraViewModel,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is ignored, and a null or non-Int entry makes the cast throw.
     */
    override fun invoke(receiver: Any) {
        model.maxNumberOfPages = helper.configuration[params.key] as Int
    }
}

/*
 * Pushes the Boolean stored under params.key into the model's forceUserGuidance through its value
 * property on each invocation.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetForceUserGuidanceFromConfig(
        private val model: DocumentScannerCameraViewModel,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver is ignored, and a null or non-Boolean entry makes the cast throw before value
     * changes.
     */
    override fun invoke(receiver: Any) {
        model.forceUserGuidance.value = helper.configuration[params.key] as Boolean
    }
}

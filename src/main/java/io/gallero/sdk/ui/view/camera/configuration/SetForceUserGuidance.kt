/*
 * Pushes the Boolean stored under params.key in the helper's configuration into the view model's
 * forceUserGuidance by assigning its value property.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetForceUserGuidance(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast throws if the entry is null or not a Boolean.
        model.forceUserGuidance.value =
            helper.configuration[params.key] as Boolean
    }
}

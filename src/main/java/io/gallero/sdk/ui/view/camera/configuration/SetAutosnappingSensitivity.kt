/*
 * When invoked as a function, this copies the sensitivity stored under params.key in the helper's
 * configuration onto the camera view model.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetAutosnappingSensitivity(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws if that entry is null or not a Float.
        model.autosnappingSensitivity = helper.configuration[params.key] as Float
    }
}

/*
 * Passes the Boolean stored under the parameter's key to the camera view model's flash setting
 * each time it runs. The argument given to invoke is ignored.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class SetFlashEnabled(
    private val documentScannerCameraViewModel: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        documentScannerCameraViewModel.setFlashEnabled(helper.configuration[params.key] as Boolean)
    }
}

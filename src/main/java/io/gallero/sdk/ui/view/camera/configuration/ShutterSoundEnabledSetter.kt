/*
 * Forwards the configured Boolean at params.key to the camera view model's shutter sound setting;
 * a missing or non-Boolean entry makes invoke throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class ShutterSoundEnabledSetter(
    private val model: DocumentScannerCameraViewModel,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        model.setShutterSoundEnabled(helper.configuration[params.key] as Boolean)
    }
}

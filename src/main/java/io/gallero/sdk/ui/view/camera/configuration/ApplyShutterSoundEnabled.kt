/*
 * Moves the configuration entry at params.key into the view model's shutterSoundEnabled state
 * whenever the applier runs, replacing its current value.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * Writes to the view model, not the binding. The entry must be a non-null Boolean.
 */
internal class ApplyShutterSoundEnabled(
    private val model: DocumentScannerCameraViewModel,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Looked up at call time, not cached.
        model.shutterSoundEnabled.value = helper.configuration.get(params.key) as Boolean
    }
}

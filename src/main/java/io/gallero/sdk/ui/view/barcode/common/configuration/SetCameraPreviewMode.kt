/*
 * When invoked, reads the CameraPreviewMode stored under params.key in the helper's map and
 * applies it to the camera view.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetCameraPreviewMode(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // The stored value must already be a CameraPreviewMode; null or any other type makes the
        // cast throw.
        this.view.setCameraPreviewMode(
            this.helper.commonBarcodeCameraConfiguration[this.params.key] as CameraPreviewMode
        )
    }
}

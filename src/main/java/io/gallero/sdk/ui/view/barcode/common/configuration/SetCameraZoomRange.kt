/*
 * When invoked, applies the ZoomRange stored under params.key in the helper's map to the camera
 * view.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetCameraZoomRange(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // Null or a value of another type makes the cast throw, so the view's zoom range is left
        // unchanged.
        this.view.setCameraZoomRange(
            helper.commonBarcodeCameraConfiguration[this.params.key] as ZoomRange
        )
    }
}

package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

/**
 * Acts as a plain function value; its argument is ignored.
 */
internal class CameraZoomFactorApplier(
    private val cameraView: BarcodeCameraView,
    private val configurationHelper: CommonBarcodeCameraConfigurationHelper,
    private val configurationParams: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * Applies the configured camera zoom factor stored under the parameter's key to the camera view.
     */
    override fun invoke(checkIfValuePresented: Any) {
        // The entry under this key must be a non-null Float, or the cast throws.
        cameraView.setCameraZoomFactor(
            configurationHelper.commonBarcodeCameraConfiguration[configurationParams.key] as Float)
    }
}

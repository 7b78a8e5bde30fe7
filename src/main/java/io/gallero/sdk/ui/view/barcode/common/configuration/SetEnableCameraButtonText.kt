/*
 * When invoked, sets the enable-camera button label in the permission binding to the String stored
 * under params.key in the helper's map.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetEnableCameraButtonText(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // Casting null or a non-String value throws before setText runs.
        this.view.permissionBinding.enableCameraBtn
            .setText(this.helper.commonBarcodeCameraConfiguration[this.params.key] as String)
    }
}

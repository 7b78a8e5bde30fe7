/*
 * When invoked, writes the String stored under params.key in the helper's map into the camera
 * permission description of the view's permission binding.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetCameraPermissionDescriptionText(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper,
    private val params: CommonBarcodeScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // A missing or non-String value makes the cast throw before any text is set.
        this.view.permissionBinding.cameraPermissionDescription
            .setText(this.helper.commonBarcodeCameraConfiguration[this.params.key] as String)
    }
}

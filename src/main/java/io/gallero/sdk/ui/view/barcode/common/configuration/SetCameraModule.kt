/*
 * Passes the camera module stored under params.key in the helper's configuration map to the view.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetCameraModule(
  private val view: BarcodeCameraView,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // A null or missing entry, or one of another type, makes the cast throw.
    view.setCameraModule(helper.commonBarcodeCameraConfiguration[params.key] as CameraModule)
  }
}

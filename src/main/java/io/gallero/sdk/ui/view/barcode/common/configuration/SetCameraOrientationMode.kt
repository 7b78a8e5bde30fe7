/*
 * Reads the orientation mode stored under params.key in the helper's configuration map and applies
 * it to the view on each invoke.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

internal class SetCameraOrientationMode(
  private val view: BarcodeCameraView,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // An entry that is not a CameraOrientationMode, including null, throws here.
    view.setCameraOrientationMode(helper.commonBarcodeCameraConfiguration[params.key] as CameraOrientationMode)
  }
}

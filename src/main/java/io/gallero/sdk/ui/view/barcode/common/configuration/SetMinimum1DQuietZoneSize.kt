/*
 * Copies the Int minimum 1D quiet zone size stored under params.key in the helper's configuration
 * map into the view model.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetMinimum1DQuietZoneSize(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // No range check is made here, so zero or negative values go straight to the model.
    model.minimum1DQuietZoneSize = helper.commonBarcodeCameraConfiguration[params.key] as Int
  }
}

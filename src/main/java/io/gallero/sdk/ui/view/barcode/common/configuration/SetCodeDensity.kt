/*
 * Sets the view model's code density from the entry under params.key in the helper's configuration
 * map.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.barcode.entity.BarcodeDensity
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetCodeDensity(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // The cast accepts only a BarcodeDensity, so null or any other type throws before the model
    // changes.
    model.codeDensity = helper.commonBarcodeCameraConfiguration[params.key] as BarcodeDensity
  }
}

/*
 * Sets the view model's engine mode from the entry under params.key in the helper's configuration
 * map.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.barcode.entity.EngineMode
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetEngineMode(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // If the cast throws, the model keeps its previous engine mode.
    model.engineMode = helper.commonBarcodeCameraConfiguration[params.key] as EngineMode
  }
}

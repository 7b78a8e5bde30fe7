/*
 * Copies the Boolean check-digit stripping flag stored under params.key in the helper's
 * configuration map into the view model.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetStripCheckDigits(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // A null or non-Boolean entry throws before the model is touched.
    model.stripCheckDigits = helper.commonBarcodeCameraConfiguration[params.key] as Boolean
  }
}

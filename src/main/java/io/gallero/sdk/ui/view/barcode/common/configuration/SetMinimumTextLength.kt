/*
 * Copies the Int minimum text length stored under params.key in the helper's configuration map
 * into the view model.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetMinimumTextLength(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // Nothing here compares this value with the maximum text length, so a minimum above the
    // maximum is stored as given.
    model.minimumTextLength = helper.commonBarcodeCameraConfiguration[params.key] as Int
  }
}

/*
 * Copies the list of accepted document formats stored under params.key in the helper's
 * configuration map into the view model.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetAcceptedDocumentFormats(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // The generic cast is unchecked, so an element of the wrong type fails only when the list is
    // later read.
    model.acceptedDocumentFormats = helper.commonBarcodeCameraConfiguration[params.key] as (java.util.ArrayList<io.gallero.sdk.barcode.entity.BarcodeDocumentFormat>)
  }
}

/*
 * Replaces the view model's MSI Plessey checksum algorithm set with the EnumSet stored under
 * params.key in the helper's configuration map.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel

internal class SetMsiPlesseyChecksumAlgorithms(
  private val model: BarcodeCameraViewModel,
  private val helper: CommonBarcodeCameraConfigurationHelper,
  private val params: CommonBarcodeScannerConfigurationParams) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // The generic cast checks only that the entry is an EnumSet, and its element type is not
    // verified at runtime.
    model.msiPlesseyChecksumAlgorithms = helper.commonBarcodeCameraConfiguration[params.key] as java.util.EnumSet<io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm>
  }
}

/*
 * Adapts the barcode scanner screen to the SBNWRtuWrapper base, binding it to
 * BarcodeScannerConfiguration as input and BarcodeScannerActivity.Result as output, with
 * createResultContract supplying the contract that yields that Result. handleResult turns each
 * Result into exactly one delegate call: a result that is not OK becomes a cancel, a missing
 * payload becomes a failure, and otherwise the converted map is sent, with an optional
 * imageFileUri added.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendCanceled
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendFailure
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendSuccess
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.base.SBNWRtuWrapper
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration

class SBNWRtuBarcodeScanner : SBNWRtuWrapper<BarcodeScannerConfiguration, BarcodeScannerActivity.Result>() {

  override fun getScreenName() = "BarcodeScanner"

  override fun onClose(context: Context) {
    BarcodeScannerActivity.forceClose(context)
  }

  override fun handleResult(resultEntity: BarcodeScannerActivity.Result, delegate: SBNWProxyDelegate) {
    if (!resultEntity.resultOk) {
      delegate.sendCanceled()
      return
    }

    // The converted result is copied into a mutable map so that imageFileUri can be added below. A
    // null result and a null conversion both land in the failure branch.
    val resultMap = resultEntity.result?.toJson()?.toMutableMap()
    if (resultMap == null) {
      delegate.sendFailure("Cannot parse Barcode Scanner result")
      return
    }

    // When neither image path is set, the map carries no imageFileUri key at all.
    resultEntity.barcodePreviewFramePath?.let { filePath ->
      val uri = Uri.parse(filePath)
      resultMap["imageFileUri"] = uri.toFilePath()
    }

    // The barcode image, if present, replaces the preview frame in imageFileUri
    resultEntity.barcodeImagePath?.let { filePath ->
      val uri = Uri.parse(filePath)
      resultMap["imageFileUri"] = uri.toFilePath()
    }

    delegate.sendSuccess(resultMap.toMap())
  }

  override fun createResultContract(): ActivityResultContract<BarcodeScannerConfiguration, BarcodeScannerActivity.Result> =
    BarcodeScannerActivity.ResultContract()
}

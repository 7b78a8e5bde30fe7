/*
 * Adapts the batch barcode scanner screen to SBNWRtuWrapper:
 * BatchBarcodeScannerActivity.InputParams goes in, and the contract from createResultContract
 * yields its Result. handleResult sends exactly one of cancel, failure or success to the delegate.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.ui

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendCanceled
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendFailure
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendSuccess
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.wrapper.ui.base.SBNWRtuWrapper
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity

class SBNWRtuBarcodesBatchScanner : SBNWRtuWrapper<BatchBarcodeScannerActivity.InputParams, BatchBarcodeScannerActivity.Result>() {

  override fun getScreenName() = "BatchBarcodeScanner"

  override fun onClose(context: Context) {
    BatchBarcodeScannerActivity.forceClose(context, false)
  }

  override fun handleResult(resultEntity: BatchBarcodeScannerActivity.Result, delegate: SBNWProxyDelegate) {
    // A screen that closes without an OK result is reported as a cancel, not as a failure.
    if (!resultEntity.resultOk) {
      delegate.sendCanceled()
      return
    }

    // No image path is added here, so the converted map is not made mutable and is passed on
    // through toMap as it is.
    val resultMap = resultEntity.result?.toJson()
    if (resultMap == null) {
      delegate.sendFailure("Cannot parse Batch-Barcode Scanner result")
      return
    }
    delegate.sendSuccess(resultMap.toMap())
  }

  override fun createResultContract(): ActivityResultContract<BatchBarcodeScannerActivity.InputParams, BatchBarcodeScannerActivity.Result> =
    BatchBarcodeScannerActivity.ResultContract()
}

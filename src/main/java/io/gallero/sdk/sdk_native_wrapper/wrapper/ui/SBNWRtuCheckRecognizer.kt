/*
 * Adapts the check recognizer screen to SBNWRtuWrapper: CheckRecognizerConfiguration goes in, and
 * the contract from createResultContract yields a CheckRecognizerActivity.Result. handleResult
 * turns that Result into exactly one delegate call: cancel, failure or success with the converted
 * map.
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
import io.gallero.sdk.ui.view.check.CheckRecognizerActivity
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfiguration

class SBNWRtuCheckRecognizer : SBNWRtuWrapper<CheckRecognizerConfiguration, CheckRecognizerActivity.Result>() {
  override fun getScreenName() = "CheckRecognizer"

  override fun onClose(context: Context) {
    CheckRecognizerActivity.forceClose(context)
  }

  override fun handleResult(resultEntity: CheckRecognizerActivity.Result, delegate: SBNWProxyDelegate) {

    // resultOk is checked first, so a cancelled screen never reaches the payload conversion.
    if (!resultEntity.resultOk) {
      delegate.sendCanceled()
      return
    }

    // A missing result and a null conversion both end in the failure message, so the delegate
    // never receives partial data.
    val resultEntityMap = resultEntity.result?.toJson()
    if (resultEntityMap == null) {
      delegate.sendFailure("Cannot parse Check Recognizer result")
      return
    }

    delegate.sendSuccess(resultEntityMap.toMap())
  }

  override fun createResultContract(): ActivityResultContract<CheckRecognizerConfiguration, CheckRecognizerActivity.Result> =
    CheckRecognizerActivity.ResultContract()
}

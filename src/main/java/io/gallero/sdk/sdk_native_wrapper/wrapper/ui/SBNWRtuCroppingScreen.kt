/*
 * Adapts the cropping screen to SBNWRtuWrapper: CroppingConfiguration goes in, and the contract
 * from createResultContract yields a CroppingActivity.Result. handleResult reports a non-OK result
 * as a cancel and a missing page as a failure. Otherwise it wraps the converted page under a
 * single "page" key.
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
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration

class SBNWRtuCroppingScreen : SBNWRtuWrapper<CroppingConfiguration, CroppingActivity.Result>() {
  override fun getScreenName() = "Cropping"

  override fun onClose(context: Context) {
    CroppingActivity.forceClose(context)
  }

  override fun handleResult(resultEntity: CroppingActivity.Result, delegate: SBNWProxyDelegate) {
    if (!resultEntity.resultOk) {
      delegate.sendCanceled()
      return
    }

    // Here the result is the page object itself, and it is converted only after the null check.
    // The other screens convert first and then check the converted map.
    val page = resultEntity.result
    if (page == null) {
      delegate.sendFailure("Cannot parse Cropping Screen result")
      return
    }

    val resultMap = mapOf(
      "page" to page.toJson()
    )
    delegate.sendSuccess(resultMap.toMap())
  }

  override fun createResultContract(): ActivityResultContract<CroppingConfiguration, CroppingActivity.Result> =
    CroppingActivity.ResultContract()
}

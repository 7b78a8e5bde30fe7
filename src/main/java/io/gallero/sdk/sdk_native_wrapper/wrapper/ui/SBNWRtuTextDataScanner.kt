/*
 * Connects the text data scanner screen to the delegate. This screen takes
 * TextDataScannerActivity.InputParams as its launch input rather than a configuration object, and
 * its result holds a list. The handler reports only the first entry of that list.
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
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity

class SBNWRtuTextDataScanner : SBNWRtuWrapper<TextDataScannerActivity.InputParams, TextDataScannerActivity.Result>() {

    override fun getScreenName(): String = "TextDataScanner"

    override fun createResultContract(): ActivityResultContract<TextDataScannerActivity.InputParams, TextDataScannerActivity.Result> {
        return TextDataScannerActivity.ResultContract()
    }

    /**
     * Cancellation is checked before the list. A null list and an empty list both become failures,
     * so indexing the first element below cannot go out of range.
     */
    override fun handleResult(resultEntity: TextDataScannerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val result = resultEntity.result
        if (result.isNullOrEmpty()) {
            delegate.sendFailure("Cannot parse Text Data Scanner result")
            return
        }
        // Only the first element is converted and sent. For a list of three results, entries one
        // and two are dropped.
        delegate.sendSuccess(result[0].toJson())
    }

    override fun onClose(context: Context) = TextDataScannerActivity.forceClose(context)

}

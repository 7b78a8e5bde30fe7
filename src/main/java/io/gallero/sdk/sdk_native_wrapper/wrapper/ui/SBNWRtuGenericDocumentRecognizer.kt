/*
 * Connects the generic document recognizer screen to the delegate. The overrides hand the base
 * wrapper a screen name, the recognizer's result contract, a result handler and a force-close
 * hook. One extra setting, imageQuality, is kept on the instance and only takes effect when a
 * successful result is converted.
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
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration

class SBNWRtuGenericDocumentRecognizer : SBNWRtuWrapper<GenericDocumentRecognizerConfiguration, GenericDocumentRecognizerActivity.Result>() {

    /**
     * Optional value passed unchanged to the result's toJson and used nowhere else. It starts as
     * null and is a public mutable field. It must be set on this instance before handleResult runs
     * if it is to affect the payload.
     */
    var imageQuality: Int? = null

    override fun getScreenName(): String = "GenericDocumentRecognizer"

    override fun createResultContract(): ActivityResultContract<GenericDocumentRecognizerConfiguration, GenericDocumentRecognizerActivity.Result> {
        return GenericDocumentRecognizerActivity.ResultContract()
    }

    /**
     * The OK flag is checked before the result is checked for null. A canceled screen therefore
     * never reaches conversion, and only an OK result with no data is reported as a failure.
     */
    override fun handleResult(resultEntity: GenericDocumentRecognizerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val result = resultEntity.result
        if (result == null) {
            delegate.sendFailure("Cannot parse Generic Document Recognizer result")
            return
        }

        // The payload depends on imageQuality as it stands at this moment, not as it was when the
        // screen was launched.
        delegate.sendSuccess(result.toJson(imageQuality))
    }

    override fun onClose(context: Context) = GenericDocumentRecognizerActivity.forceClose(context)

}

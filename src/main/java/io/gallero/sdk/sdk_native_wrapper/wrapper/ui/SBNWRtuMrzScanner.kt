/*
 * Connects the MRZ scanner screen to the delegate. The overrides hand the base wrapper the screen
 * name, the scanner's result contract, a result handler and a force-close hook.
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
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

class SBNWRtuMrzScanner : SBNWRtuWrapper<MRZScannerConfiguration, MRZScannerActivity.Result>() {

    override fun getScreenName(): String = "MrzScanner"

    override fun createResultContract(): ActivityResultContract<MRZScannerConfiguration, MRZScannerActivity.Result> {
        return MRZScannerActivity.ResultContract()
    }

    /**
     * The OK flag is checked first, so a canceled scan is reported as canceled even if recognition
     * data came back. An OK scan without data is reported as a failure. Early returns make sure
     * exactly one delegate call happens.
     */
    override fun handleResult(resultEntity: MRZScannerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val mrzRecognitionResult = resultEntity.result
        if (mrzRecognitionResult == null) {
            delegate.sendFailure("Cannot parse MRZ Scanner result")
            return
        }
        // The converted recognition result is the whole success payload.
        delegate.sendSuccess(mrzRecognitionResult.toJson())
    }

    override fun onClose(context: Context) = MRZScannerActivity.forceClose(context)

}

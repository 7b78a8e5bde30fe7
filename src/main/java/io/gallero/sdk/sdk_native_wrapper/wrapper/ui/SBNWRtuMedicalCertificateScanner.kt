/*
 * Connects the medical certificate recognizer screen to the delegate. The overrides give the base
 * wrapper a screen name, the recognizer's result contract, a result handler and a force-close
 * hook.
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
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration

class SBNWRtuMedicalCertificateScanner : SBNWRtuWrapper<MedicalCertificateRecognizerConfiguration, MedicalCertificateRecognizerActivity.Result>() {

    override fun getScreenName(): String = "MedicalCertificateRecognizer"

    override fun createResultContract(): ActivityResultContract<MedicalCertificateRecognizerConfiguration, MedicalCertificateRecognizerActivity.Result> {
        return MedicalCertificateRecognizerActivity.ResultContract()
    }

    /**
     * A result that is not OK ends as canceled before its data is looked at. An OK result with
     * null data ends as a failure with a fixed message. Only an OK result that has data gets
     * converted. Each branch returns, so the delegate receives one message per result.
     */
    override fun handleResult(resultEntity: MedicalCertificateRecognizerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val result = resultEntity.result
        if (result == null) {
            delegate.sendFailure("Cannot parse Medical Certificate Scanner result")
            return
        }

        // The recognizer result's toJson output is the success payload, with no outer key added.
        delegate.sendSuccess(result.toJson())
    }

    override fun onClose(context: Context) = MedicalCertificateRecognizerActivity.forceClose(context)

}

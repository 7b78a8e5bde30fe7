/*
 * Connects the health insurance card scanner screen to the delegate. The overrides supply the
 * screen name, the scanner's result contract, a result handler and a force-close hook to the base
 * wrapper. Unlike the document scanner, this handler sends the converted card itself as the
 * payload instead of wrapping it in a map.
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
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration

class SBNWRtuEhicScanner : SBNWRtuWrapper<HealthInsuranceCardScannerConfiguration, HealthInsuranceCardScannerActivity.Result>() {

    override fun getScreenName(): String = "HealthInsuranceCardScanner"

    override fun createResultContract(): ActivityResultContract<HealthInsuranceCardScannerConfiguration, HealthInsuranceCardScannerActivity.Result> {
        return HealthInsuranceCardScannerActivity.ResultContract()
    }

    /**
     * A result that is not OK is reported as canceled even if a card object is present. Only an OK
     * result whose card is null becomes a failure, and each branch returns so that one message is
     * sent.
     */
    override fun handleResult(resultEntity: HealthInsuranceCardScannerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val healthInsuranceCard = resultEntity.result
        if (healthInsuranceCard == null) {
            delegate.sendFailure("Cannot parse EHIC Scanner result")
            return
        }
        // The card's toJson output is the whole success payload, with no outer key around it.
        delegate.sendSuccess(healthInsuranceCard.toJson())
    }

    override fun onClose(context: Context) = HealthInsuranceCardScannerActivity.forceClose(context)

}

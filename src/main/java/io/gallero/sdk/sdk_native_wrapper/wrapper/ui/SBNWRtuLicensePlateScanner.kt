/*
 * Connects the license plate scanner screen to the delegate. The overrides provide the screen
 * name, the scanner's result contract, a handler that maps the returned result to exactly one
 * delegate message, and a force-close hook.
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
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration

class SBNWRtuLicensePlateScanner : SBNWRtuWrapper<LicensePlateScannerConfiguration, LicensePlateScannerActivity.Result>() {

    override fun getScreenName(): String = "LicensePlateScanner"

    override fun createResultContract(): ActivityResultContract<LicensePlateScannerConfiguration, LicensePlateScannerActivity.Result> {
        return LicensePlateScannerActivity.ResultContract()
    }

    /**
     * Results are sorted into three outcomes in order. If the OK flag is false, the result is
     * reported as canceled. If the flag is true but the result is null, it is reported as a
     * failure. Otherwise the converted result is reported as a success. The early returns keep a
     * second message from being sent.
     */
    override fun handleResult(resultEntity: LicensePlateScannerActivity.Result, delegate: SBNWProxyDelegate) {
        if (!resultEntity.resultOk) {
            delegate.sendCanceled()
            return
        }

        val result = resultEntity.result
        if (result == null) {
            delegate.sendFailure("Cannot parse License Plate Scanner result")
            return
        }

        // The converted result goes to the delegate as it is, with no wrapping key.
        delegate.sendSuccess(result.toJson())
    }

    override fun onClose(context: Context) = LicensePlateScannerActivity.forceClose(context)

}

/*
 * Opens the check recognizer screen and turns its result back into a typed value. The companion
 * packs a CheckRecognizerConfiguration into an Intent: every entry goes into one Bundle, stored
 * under the "CUSTOM_CONFIGURATION" extra. When the screen finishes, ResultContract reads the
 * result code and the "rtuResult" parcel into a Result. The legacy newIntent/extractResult pair
 * and the AndroidX contract share the same code, so both launch paths build and parse identically.
 * Injection builds the check recognizer component on top of a lazily created UI component.
 */
package io.gallero.sdk.ui.view.check

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerCheckRecognizerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfiguration

class CheckRecognizerActivity : BaseCheckRecognizerActivity() {

    /**
     * Built on first access, so the GalleroSDK wrapper is created from application only at that
     * point; the activity must already be attached when this is first read.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).getSdkComponent())
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Chains the two components: the check recognizer component takes its dependencies from
     * sdkUIComponent, and inject then fills this activity's injected members.
     */
    override fun injectDependencies() {
        val checkRecognizerComponent = DaggerCheckRecognizerComponent
            .builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
        checkRecognizerComponent.inject(this)
    }


    // Creation is handled by the base activity instead of the framework's super call.
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<CheckRecognizerActivity.Result> {

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, CheckRecognizerActivity::class.java)
        }

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            recognizerConfiguration: CheckRecognizerConfiguration
        ): Intent {

            val intent = Intent(context, CheckRecognizerActivity::class.java)

            val bundle = Bundle()
            // Each entry is copied as a Serializable under its own key, so every configuration
            // value must be Serializable to survive the Intent.
            recognizerConfiguration.checkRecognizerConfiguration.entries.forEach { (key, value) ->
                bundle.putSerializable(
                    key,
                    value
                )
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        /**
         * Delegates to ResultContract, so callers still using onActivityResult get the same
         * parsing as the AndroidX API.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)

    }

    data class Result(
        override val resultCode: Int,
        override val result: ResultWrapper<CheckRecognizerResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<ResultWrapper<CheckRecognizerResult>>

    class ResultContract : ActivityResultContract<CheckRecognizerConfiguration, CheckRecognizerActivity.Result>() {

        override fun createIntent(context: Context, input: CheckRecognizerConfiguration): Intent {
            // Reuses the deprecated builder so both launch paths put the same extras on the
            // Intent.
            return CheckRecognizerActivity.newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): CheckRecognizerActivity.Result {
            // The parcel is read only when the code is RESULT_OK and an Intent exists. With
            // RESULT_OK, a missing "rtuResult" extra throws at the !!.
            val rtuResult = intent
                ?.takeIf { resultCode == Activity.RESULT_OK }
                ?.let { it.getParcelableExtra<ResultWrapper<CheckRecognizerResult>>("rtuResult")!! }

            // Any other code yields a null result. For example, code 501 gives result null and
            // isLicenseInvalid true, and code 502 sets sdkIsNotInitialized.
            return CheckRecognizerActivity.Result(
                resultCode = resultCode,
                result =rtuResult,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

}

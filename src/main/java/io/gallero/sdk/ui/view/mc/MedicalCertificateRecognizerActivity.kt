/*
 * Hosts the medical certificate recognizer screen, turning its configuration into launch intents
 * and its result codes into typed results. Callers launch it through ResultContract or the
 * deprecated newIntent. extractResult parses results with the same contract logic, so both paths
 * give the same Result. Configuration travels as a Bundle of serializable entries, and results
 * come back as a parcelable extra plus flags derived from the result code.
 */
package io.gallero.sdk.ui.view.mc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerMedicalCertificateRecognizerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration

class MedicalCertificateRecognizerActivity : BaseMedicalCertificateRecognizerActivity() {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The SDK UI component is built first because the recognizer component builder takes it as its
     * dependency before injecting this activity.
     */
    override fun injectDependencies() {
        val sdkUiComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
        DaggerMedicalCertificateRecognizerComponent.builder().sDKUIComponent(sdkUiComponent).build().inject(this)
    }

    // Delegates to the base class setup instead of calling super.onCreate
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    /**
     * The result field is null unless the launch returned RESULT_OK with an intent; the two flags
     * come from the code alone.
     */
    data class Result(
        override val resultCode: Int,
        override val result: ResultWrapper<MedicalCertificateRecognizerResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<ResultWrapper<MedicalCertificateRecognizerResult>>

    class ResultContract : ActivityResultContract<MedicalCertificateRecognizerConfiguration, Result>() {
        override fun createIntent(context: Context, input: MedicalCertificateRecognizerConfiguration) =
            MedicalCertificateRecognizerActivity.newIntent(context, input)

        /**
         * Only a successful code with a non-null intent reads the rtuResult extra, and any other
         * case yields a null result. For example, code 502 gives a null result, isLicenseInvalid
         * false and sdkIsNotInitialized true.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val rtuResult =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    intent.getParcelableExtra<ResultWrapper<MedicalCertificateRecognizerResult>>("rtuResult")!!
                } else {
                    null
                }

            // 501: license invalid, 502: SDK not initialized
            return Result(resultCode, rtuResult, resultCode == 501, resultCode == 502)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, scannerConfiguration: MedicalCertificateRecognizerConfiguration): Intent {
            return Intent(
                context,
                MedicalCertificateRecognizerActivity::class.java
            ).apply {
                val bundle = Bundle()

                // Each configuration entry is copied under its own key, so the activity finds
                // every option by that key inside the CUSTOM_CONFIGURATION bundle.
                scannerConfiguration.mcScannerConfiguration.entries.forEach {
                    bundle.putSerializable(it.key, it.value)
                }

                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?) = ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, MedicalCertificateRecognizerActivity::class.java)
        }
    }
}

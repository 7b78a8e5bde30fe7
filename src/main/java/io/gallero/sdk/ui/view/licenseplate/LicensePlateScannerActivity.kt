/*
 * Provides the license plate scanner activity, along with ways to launch it and read its outcome.
 * A caller either builds an Intent with newIntent or uses ResultContract, which calls newIntent.
 * Both pack the configuration entries into one Bundle extra. On return, parseResult turns the
 * result code and intent into a Result. Before injection, the activity builds its Dagger
 * components on top of the SDK component, and its onCreate delegates to onCreateInternal.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerLicensePlateScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

class LicensePlateScannerActivity : BaseLicensePlateScannerActivity() {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Force close the Scanner from other components
         */
        @JvmStatic
        fun forceClose(context: Context) {
            // Delegates to the shared base helper, passing this activity's class as the target to
            // close.
            forceCloseInternal(context, LicensePlateScannerActivity::class.java)
        }

        /**
         *  Creates intent for LicensePlateScannerActivity.
         */
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: LicensePlateScannerConfiguration,
        ): Intent {
            val intent = Intent(context, LicensePlateScannerActivity::class.java)
            val configBundle = Bundle()
            // Copies each configuration entry into the bundle under its own key as a Serializable
            // value.
            scannerConfiguration.getLicensePlateScannerConfiguration().forEach {
                configBundle.putSerializable(it.key, it.value)
            }

            // The whole bundle travels under the single CUSTOM_CONFIGURATION extra, so the reading
            // side must use the same key.
            intent.putExtra("CUSTOM_CONFIGURATION", configBundle)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Reuses the contract's parsing, so the legacy result path and the Result API produce
            // identical Result values.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    override fun injectDependencies() {
        val sdkUIComponentBuilder = DaggerSDKUIComponent.builder()
        val application = application
        // The SDK component is the parent of the UI component, and the scanner component built on
        // that injects into this activity.
        val applicationComponent = GalleroSDK(
            application
        ).sdkComponent
        val sdkUIComponent = sdkUIComponentBuilder.sdkComponent(applicationComponent).build()
        DaggerLicensePlateScannerComponent.builder().sDKUIComponent(sdkUIComponent).build()
            .inject(this)
    }

    data class Result(
        override val resultCode: Int,
        override val result: LicensePlateScannerResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<LicensePlateScannerResult>

    class ResultContract : ActivityResultContract<LicensePlateScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: LicensePlateScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        /**
         * For example, code 502 is not RESULT_OK (-1), so it yields Result(502, null, false,
         * true).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The scan result is read only for RESULT_OK with a non-null intent; if the rtuResult
            // extra is absent there, the non-null assertion throws.
            val data = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<LicensePlateScannerResult>("rtuResult")!!
            } else {
                null
            }
            // 501: invalid license, 502: SDK not initialized
            return Result(resultCode, data, resultCode == 501, resultCode == 502)
        }
    }

    /**
     * Creation is handed entirely to onCreateInternal, so the lint check for a missing super call
     * is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate(savedInstanceState) is not called here
        onCreateInternal(savedInstanceState)
    }
}

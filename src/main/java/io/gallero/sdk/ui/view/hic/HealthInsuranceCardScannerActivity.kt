/*
 * Starts the health insurance card scanner, injects its dependencies and turns its result codes
 * back into a Result. The deprecated newIntent and ResultContract build the same intent, because
 * createIntent calls newIntent. extractResult parses through ResultContract, so both launch styles
 * share one way in and one way out.
 */
package io.gallero.sdk.ui.view.hic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerHealthInsuranceCardCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration

/** The health insurance card scanner screen, with its dependencies from the SDK component. */
class HealthInsuranceCardScannerActivity : BaseHealthInsuranceCardScannerActivity() {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun injectDependencies() {
        // The UI component is built on the SDK component of a GalleroSDK made from the
        // application, and the camera component built on top of it injects this activity.
        val sdkUIComponent = DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
        DaggerHealthInsuranceCardCameraComponent.builder().sDKUIComponent(sdkUIComponent).build().inject(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // All creation work goes through onCreateInternal, and super.onCreate is not called
        // directly here, which is why the lint warning is suppressed.
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, HealthInsuranceCardScannerActivity::class.java)
        }

        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, configuration: HealthInsuranceCardScannerConfiguration): Intent {
            val bundle = Bundle()
            // Each configuration entry is copied under its own key, so the bundle mirrors the map,
            // and the whole bundle travels as the CUSTOM_CONFIGURATION extra.
            configuration.hicCameraConfiguration.forEach { bundle.putSerializable(it.key, it.value) }
            return Intent(context, HealthInsuranceCardScannerActivity::class.java).putExtra("CUSTOM_CONFIGURATION", bundle)
        }

        /**
         * Parses through a new ResultContract, so the old and new result APIs read codes
         * identically.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)
    }

    data class Result(
        override val resultCode: Int,
        override val result: HealthInsuranceCardRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<HealthInsuranceCardRecognitionResult>

    class ResultContract : ActivityResultContract<HealthInsuranceCardScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: HealthInsuranceCardScannerConfiguration): Intent =
            newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The parcel is read only for RESULT_OK with data present; any other code yields a
            // null result.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<HealthInsuranceCardRecognitionResult>("rtuResult")
            } else {
                null
            }
            // Codes 501 and 502 set the two flags. For example, code 501 gives Result(501, null,
            // true, false), because 501 is not RESULT_OK.
            return Result(resultCode, result, resultCode == 501, resultCode == 502)
        }
    }
}

/*
 * Launches the MRZ scanning screen and reports its result. Callers build the launch Intent through
 * ResultContract or the deprecated newIntent, both of which copy the configuration map into a
 * Bundle. They turn the returned code and Intent back into a Result through parseResult or
 * extractResult. On the activity side, one lazily built SDKUIComponent backs both dependency
 * injection and getComponent(). Each injectDependencies() call builds an MRZ camera component
 * around a new MrzScanningSession.
 */
package io.gallero.sdk.ui.view.mrz

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerMRZCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

/**
 * A [BaseMRZScannerActivity] subclass that uses dependency injection to provide
 * the Gallero SDK, the MRZ scanner, and other required components.
 */
class MRZScannerActivity : BaseMRZScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built lazily because `application` is only available once the activity is attached, which a
     * property initializer would run too early for. injectDependencies() and getComponent() share this one
     * instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        // The SDK component comes from a GalleroSDK created over the application and is the parent
        // dependency the UI component is built on.
        val sdkComponent = GalleroSDK(application).sdkComponent
        DaggerSDKUIComponent.builder().sdkComponent(sdkComponent).build()
    }

    override fun injectDependencies() {
        // A new camera component and a new MrzScanningSession are created on every call, so
        // calling this twice injects a second session instead of reusing the first.
        DaggerMRZCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .mrzModule(MrzModule(MrzScanningSession()))
            .build()
            .inject(this)
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    /**
     * super.onCreate is not called here; the saved state is handed to onCreateInternal instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<MRZScannerActivity.Result> {
        @JvmStatic
        fun forceClose(context: Context) {
            // Closing is delegated to the base class, keyed by this activity's class.
            NFBaseActivity.forceCloseInternal(context, MRZScannerActivity::class.java)
        }

        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, scannerConfiguration: MRZScannerConfiguration): Intent {
            val intent = Intent(context, MRZScannerActivity::class.java)
            val bundle = Bundle()
            // Every configuration entry becomes a Serializable extra under its own key; an empty
            // configuration still yields an empty Bundle stored under CUSTOM_CONFIGURATION.
            for (entry in scannerConfiguration.mrzCameraConfiguration.entries) {
                bundle.putSerializable(entry.key, entry.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): MRZScannerActivity.Result {
            // Reuses parseResult from the contract, so the legacy and AndroidX result paths map
            // codes the same way.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The result object returned by [MRZScannerActivity].
     */
    data class Result(
        override val resultCode: Int,
        override val result: MRZRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<MRZRecognitionResult?>

    class ResultContract : ActivityResultContract<MRZScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: MRZScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // A result is read only when the code is RESULT_OK and an Intent came back; a
            // RESULT_OK Intent without the rtuResult extra makes the non-null assertion throw
            // NullPointerException. Any other code gives a null result.
            val result: MRZRecognitionResult? = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<MRZRecognitionResult>("rtuResult")!!
            } else {
                null
            }
            // The two flags come straight from the code: 501 sets isLicenseInvalid and 502 sets
            // sdkIsNotInitialized, while RESULT_OK (-1) leaves both false alongside the parsed
            // result.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }
    }
}

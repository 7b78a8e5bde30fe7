/*
 * Hosts generic document recognition as a launchable activity with a typed result. Callers start
 * it through the deprecated newIntent or through ResultContract, which delegates to newIntent, so
 * both paths pack the configuration the same way. For dependency injection, an SDK UI component is
 * built lazily from the application's SDK component, then passed into a generic-document component
 * that injects the activity. When the activity returns, parseResult turns the result code and the
 * "rtuResult" parcelable list into a Result, setting the license and initialization flags from the
 * code.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerGenericDocumentComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration

class GenericDocumentRecognizerActivity :
    BaseGenericDocumentRecognizerActivity(), HasComponent<SDKUIComponent> {

    companion object: NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            scannerConfiguration: GenericDocumentRecognizerConfiguration
        ): Intent {
            val intent = Intent(context, GenericDocumentRecognizerActivity::class.java)
            val bundle = Bundle()

            // Each configuration entry becomes its own Serializable bundle entry under the same
            // key, so the whole map travels as one nested bundle rather than as top-level intent
            // extras.
            for ((key, value) in scannerConfiguration.genericDocumentConfiguration.entries) {
                bundle.putSerializable(key, value)
            }

            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun forceClose(context: Context) {
            // Passing this class makes forceCloseInternal target this activity type.
            forceCloseInternal(context, GenericDocumentRecognizerActivity::class.java)
        }
    }

    /**
     * Built lazily, once, on first use, so injectDependencies and getComponent share the same
     * component instance.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent((GalleroSDK(application)).sdkComponent)
            .build()
    }

    override fun injectDependencies() {
        DaggerGenericDocumentComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The lint check is suppressed because setup goes through onCreateInternal() rather than a direct
     * super.onCreate call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    class ResultContract: ActivityResultContract<GenericDocumentRecognizerConfiguration, Result>() {
        override fun createIntent(context: Context, input: GenericDocumentRecognizerConfiguration): Intent =
            newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Example: code 501 yields a null result, isLicenseInvalid true and
            // sdkIsNotInitialized false. RESULT_OK with a null intent yields a null result and
            // both flags false.
            val result =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // The list is read only on RESULT_OK with an intent present. If the
                    // "rtuResult" extra is absent there, the !! throws instead of yielding null.
                    intent.getParcelableArrayListExtra<ResultWrapper<GenericDocument>>("rtuResult")!!
                }
                else null

            // 501: invalid license, 502: SDK not initialized
            return Result(
                resultCode,
                result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502,
            )
        }
    }

    /**
     * Keeps the raw result code next to the parsed list. The list is null whenever the code is not
     * RESULT_OK or no intent came back.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<ResultWrapper<GenericDocument>>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ): GalleroActivityResult<List<ResultWrapper<GenericDocument>>>
}

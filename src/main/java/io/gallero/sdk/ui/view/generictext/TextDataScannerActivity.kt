/*
 * Hosts the text data scanning screen, sets up its Dagger dependencies, and offers helpers to
 * launch it and read its result. A lazily built SDK UI component is made from the SDK instance for
 * the application, and both injection and getComponent use it. Callers launch through
 * ResultContract or the deprecated newIntent. Both copy the configuration into a bundle extra and
 * start a one-step session before launch. Results come back through parseResult.
 */
package io.gallero.sdk.ui.view.generictext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerTextDataScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import kotlin.jvm.JvmStatic

class TextDataScannerActivity : BaseTextDataScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built on first access, so injectDependencies and getComponent share the same instance
     * instead of building two.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(
            GalleroSDK(application).sdkComponent
        ).build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun injectDependencies() {
        val textDataScannerComponent = DaggerTextDataScannerComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
        textDataScannerComponent.inject(this)
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity performs the actual creation work
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, TextDataScannerActivity::class.java)
        }

        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            scannerConfiguration: TextDataScannerConfiguration,
            step: TextDataScannerStep
        ): Intent {
            val intent = Intent(context, TextDataScannerActivity::class.java)
            val bundle = Bundle()

            // Each configuration entry is stored under its own key through putSerializable, so
            // every value has to be Serializable.
            scannerConfiguration.dataScannerConfiguration.forEach {
                bundle.putSerializable(it.key, it.value)
            }

            // Building the intent also starts the session, with a list holding only this one step.
            // The step itself is not put into the intent.
            TextDataScannerSession.initSession(listOf(step))
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        /**
         * Creates a new ResultContract so that the old launch path and the contract path parse
         * results the same way.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            io.gallero.sdk.ui.view.generictext.TextDataScannerActivity.ResultContract().parseResult(resultCode, data)
    }

    data class InputParams(
        val configuration: TextDataScannerConfiguration,
        val step: TextDataScannerStep
    )

    /**
     * The result list is null unless the activity finished with RESULT_OK and returned data.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<TextDataScannerStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<TextDataScannerStepResult>>

    class ResultContract : ActivityResultContract<InputParams, Result>() {

        override fun createIntent(context: Context, input: InputParams): Intent {
            return newIntent(context, input.configuration, input.step)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Results are read only when the code is RESULT_OK and data is present. The
            // "rtuResult" extra is then required, and the !! throws if it is absent. Each element
            // is cast to TextDataScannerStepResult.
            val rtuResult = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableArrayExtra("rtuResult")!!
                    .map { it as TextDataScannerStepResult }.toList()
            } else {
                null
            }

            // The flags come from the result code alone. For example, a resultCode of 501 gives a
            // null result, isLicenseInvalid true and sdkIsNotInitialized false.
            return Result(
                resultCode = resultCode,
                result = rtuResult,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}

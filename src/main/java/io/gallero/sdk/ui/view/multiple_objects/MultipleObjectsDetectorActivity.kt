package io.gallero.sdk.ui.view.multiple_objects

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import java.io.Serializable

/**
 * Standard activity implementing Multiple Objects Detection feature.
 */
class MultipleObjectsDetectorActivity : BaseMultipleObjectsDetectorActivity(),
    HasComponent<SDKUIComponent> {

    /** {@inheritDoc}  */
    private val sdkUIComponent: SDKUIComponent by lazy {
        // The component is built on first access and then reused for this activity instance.
        DaggerSDKUIComponent.builder()
            .sdkComponent((GalleroSDK(application)).getSdkComponent())
            .build()
    }

    /** {@inheritDoc}  */
    override fun createFragment(scannerConfiguration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment {
        return MultipleObjectsDetectorFragment.newInstance(scannerConfiguration)
    }

    /**
     * One instance per activity, so every read returns the same object.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // All creation work is handed to onCreateInternal. No super call appears in this body, hence the lint
        // suppression above.
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Creates an Intent to create and return a set of Pages with detected documents
         * from the [MultipleObjectsDetectorActivity].
         *
         * @param context                        Context to create intent.
         * @param multipleObjectsDetectorConfiguration MultipleObjectsDetectorConfiguration to set custom parameters.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            multipleObjectsDetectorConfiguration: MultipleObjectsDetectorConfiguration
        ): Intent {
            return Intent(context, MultipleObjectsDetectorActivity::class.java).apply {
                val bundle = Bundle().apply {
                    multipleObjectsDetectorConfiguration.getCameraConfiguration()
                        .forEach { (key, value) -> putSerializable(key, value) }
                }
                // The nested Bundle goes under "CUSTOM_CONFIGURATION", the same key newInstance
                // uses for the fragment arguments.
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        /**
         * Parses the result of the [MultipleObjectsDetectorActivity] using [ResultContract].
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * Reads a list of created Pages from the result of the [MultipleObjectsDetectorActivity].
         *
         * @param data Returned Intent data from the [MultipleObjectsDetectorActivity].
         * @return List of Pages.
         */
        @Deprecated(
            message = "Deprecated in favor of extractResult method (for consistency with other components' API)",
            replaceWith = ReplaceWith("MultipleObjectsDetectorActivity.extractResult(data)")
        )
        @JvmStatic
        fun parseActivityResult(data: Intent?): List<Page> {
            // This always parses as RESULT_OK, so the pages depend only on data. A null intent
            // yields an empty list, not null.
            return extractResult(Activity.RESULT_OK, data).result.orEmpty()
        }

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, MultipleObjectsDetectorActivity::class.java)
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>>

    class ResultContract : ActivityResultContract<MultipleObjectsDetectorConfiguration, Result>() {

        override fun createIntent(
            context: Context,
            input: MultipleObjectsDetectorConfiguration
        ): Intent {
            // This delegates to newIntent, so the contract and the deprecated launch path put
            // identical extras.
            return newIntent(context, input)
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Result {
            // The result is null for any code other than RESULT_OK, or when no intent came back.
            // Codes 501 and 502 map to the license and initialisation flags.
            return Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    // With RESULT_OK and a non-null intent, a missing "rtuResult" extra throws
                    // NullPointerException, and any element that is not a Page throws
                    // ClassCastException.
                    intent.getParcelableArrayExtra("rtuResult")!!.map {
                        it as Page
                    }.toList()
                } else {
                    null
                },
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}

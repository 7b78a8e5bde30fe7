/*
 * Launches the cropping screen for one Page and turns its activity result back into a typed
 * Result. newIntent copies every configuration entry into a Bundle. injectDependencies reads the
 * page from that Bundle and builds an EditPolygonComponent on top of the lazily created SDK UI
 * component, which then injects the activity. ResultContract and extractResult share one parsing
 * path, which maps the result code and data to a Page plus two status flags.
 */
package io.gallero.sdk.ui.view.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerEditPolygonComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.EditPolygonComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

class CroppingActivity : BaseCroppingActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built on first access, from either getComponent or injectDependencies, and wraps the
     * component of a new GalleroSDK created for this application.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // This override does not call super.onCreate itself, hence the suppressed lint check; all
        // setup goes through onCreateInternal.
        onCreateInternal(savedInstanceState)
    }

    override val terminateCondition: TerminateCondition =
       GalleroSdkTerminateCondition()

    private lateinit var editPolygonComponent: EditPolygonComponent

    override fun injectDependencies() {
        // The page comes back from the configuration bundle as a Serializable; when it is absent
        // or not a Page, nothing is injected and editPolygonComponent is left unset.
        val page = intent.getBundleExtra("CUSTOM_CONFIGURATION")?.getSerializable(CroppingConfigurationParams.PAGE.key) as? Page
        page?.also {
            editPolygonComponent = DaggerEditPolygonComponent.builder().editPolygonModule(EditPolygonModule(it)).sDKUIComponent(sdkUIComponent).build()
            editPolygonComponent.inject(this)
        }
    }

    class ResultContract : ActivityResultContract<CroppingConfiguration, Result>() {
        override fun createIntent(context: Context, input: CroppingConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            return Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("rtuResult") as Page
                } else {
                    null
                },
                // 501: license invalid, 502: SDK not initialized
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<Page>

    /**
     * Implementing RtuCompanion lets callers parse results from the class itself, without creating
     * a contract instance.
     */
    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, CroppingActivity::class.java)
        }

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, croppingConfiguration: CroppingConfiguration): Intent {
            val intent = Intent(context, CroppingActivity::class.java)
            val bundle = Bundle()
            // Each entry becomes its own Serializable value in the bundle under its configuration
            // key, and injectDependencies looks up the page under
            // CroppingConfigurationParams.PAGE.key.
            for (it in croppingConfiguration.editPolygonConfiguration.entries) {
                bundle.putSerializable(it.key, it.value)
            }
            // Same key that injectDependencies reads the page bundle from.
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // A fresh ResultContract is used, so older onActivityResult callers and the AndroidX
            // contract decode results in the same way.
            return ResultContract().parseResult(resultCode, data)
        }
    }
}

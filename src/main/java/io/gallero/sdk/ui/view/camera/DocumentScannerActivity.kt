package io.gallero.sdk.ui.view.camera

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
import io.gallero.sdk.ui.di.components.DaggerDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration
import kotlinx.parcelize.Parcelize

class DocumentScannerActivity : BaseDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built lazily on first use; injectDependencies() and getComponent() share this single
     * instance.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent
            .builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun injectDependencies() {
        DaggerDocumentScannerComponent
            .builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
    }

    /**
     * The extra keys "rtuResult" and "rtuSettings" must match the keys read back in
     * ResultContract.parseResult.
     */
    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        val resultIntent = Intent()
        // Stored as an array because parseResult reads it with getParcelableArrayExtra and casts
        // each element back to Page.
        resultIntent.putExtra("rtuResult", closeSnapping.snappedPages.toTypedArray())
        resultIntent.putExtra("rtuSettings", DocumentScannerSettings(closeSnapping.flashEnabled, closeSnapping.multiPageEnabled, closeSnapping.autoSnappingEnabled))
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun getComponent() = sdkUIComponent

    /**
     * super.onCreate is not called here, and the lint warning for that is suppressed; startup goes
     * through onCreateInternal.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    /** The result of the Document Scanner. This class contains the resultCode, result (list of pages snapped), if the license is invalid, if the SDK is not initialized, and the settings of the DocumentScanner */
    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,

        /** The scanner settings at the moment the scanner was closed. */
        val settings: DocumentScannerSettings
    ) : GalleroActivityResult<List<Page>>

    /** Settings of the Document Scanner, returned together with the result. */
    @Parcelize
    data class DocumentScannerSettings(
        /** Indicates whether the flash is enabled. */
        val flashEnabled: Boolean,

        /** Indicates whether multi-page snapping is enabled. */
        val multiPageEnabled: Boolean,

        /** Indicates whether auto-snapping is enabled. */
        val autoSnappingEnabled: Boolean
    ) : Parcelable

    /**
     * ActivityResultContract for DocumentScannerActivity.
     *
     * This class facilitates the creation of an Intent to start the DocumentScannerActivity,
     * passing the camera configuration entries as a bundle extra.
     */
    class ResultContract : ActivityResultContract<DocumentScannerConfiguration, Result>() {

        /**
         * Each camera configuration entry is copied into the bundle under its own key, and the
         * whole bundle goes under "CUSTOM_CONFIGURATION".
         */
        override fun createIntent(context: Context, input: DocumentScannerConfiguration): Intent {
            return Intent(context, DocumentScannerActivity::class.java).apply {
                val bundle = Bundle()
                for (entry in input.cameraConfiguration.entries) {
                    bundle.putSerializable(entry.key, entry.value)
                }
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        /**
         * Pages are read only for RESULT_OK with a non-null intent; otherwise result is null. If
         * no settings come back, all three flags default to false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                val list = intent.getParcelableArrayExtra("rtuResult")!!.toList()
                ArrayList(list.map { it as Page })
            } else null

            // 501: license invalid, 502: SDK not initialized
            return Result(
                resultCode,
                result,
                if (resultCode == 501) true else false,
                if (resultCode == 502) true else false,
                intent?.getParcelableExtra<DocumentScannerSettings>("rtuSettings") ?: DocumentScannerSettings(false, false, false)
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean) {
            // keepResult is passed straight through to the shared force-close logic.
            NFBaseActivity.forceCloseInternal(context, DocumentScannerActivity::class.java, keepResult)
        }

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, documentScannerConfiguration: DocumentScannerConfiguration): Intent {
            // Delegates to ResultContract, so the old and new APIs build the same intent.
            return ResultContract().createIntent(context, documentScannerConfiguration)
        }

        /**
         * Uses the same parsing as ResultContract, including the 501 and 502 result codes.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(
            resultCode,
            data
        )
    }
}

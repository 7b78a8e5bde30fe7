package io.gallero.sdk.ui.view.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.di.components.DaggerBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * The Barcode Scanner flow
 *
 * The [BarcodeScannerActivity] can be used in 2 ways:
 *
 * 1. via Intents, built with [newIntent] and parsed with [extractResult],
 * 2. via ActivityResultLauncher, using [ResultContract].
 */
class BarcodeScannerActivity : InternalBarcodeScannerActivity() {

    /**
     * Creation is terminated whenever the SDK is not initialized, so the scanner never starts
     * without it.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Builds the SDK UI component from the application's SDK component, then uses it as parent of
     * the barcode camera component that injects this activity.
     */
    override fun injectDependencies() {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
            .run {
                // A new session is made on every call, so each activity instance gets its own
                // stream of scan results through BarcodeModule.
                val barcodeScanningSession = BarcodeScanningSession()
                DaggerBarcodeCameraComponent.builder()
                    .sDKUIComponent(this)
                    .barcodeModule(BarcodeModule(barcodeScanningSession))
                    .build()
                    .inject(this@BarcodeScannerActivity)
            }
    }

    /**
     * Silences lint about the missing super.onCreate call, which the override below omits.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Do not call the super implementation; creation is handled by onCreateInternal.
        onCreateInternal(savedInstanceState)
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Allows to force close this activity from outside.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, BarcodeScannerActivity::class.java)
        }

        /**
         * Construct an Intent which can be used to start [BarcodeScannerActivity].
         *
         * To retrieve the result call the static [BarcodeScannerActivity.extractResult] method
         * with the resultCode and data from onActivityResult.
         */
        @JvmStatic
        @Deprecated(
            "Migrate to new AndroidX Result API. Please see ResultContract.",
        )
        /**
         * Intents built here still yield Result through extractResult, which delegates to a new
         * ResultContract.
         */
        fun newIntent(context: Context, scannerConfiguration: BarcodeScannerConfiguration): Intent =
            newIntentInternal(context, BarcodeScannerActivity::class.java, scannerConfiguration)

        /**
         * Use this method to parse the result. You have to call this method only if you start this
         * activity yourself via an [Intent]. If you start this activity via the
         * [io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity.ResultContract]
         * you will directly receive the [io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity.Result]
         * object.
         *
         * @return a [io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity.Result] object
         * containing the barcode scanning result.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)
    }

    /**
     * Result contract for [BarcodeScannerActivity] usage as suggested by AndroidX with the new
     * registerForActivityResult method.
     */
    class ResultContract : InternalBarcodeScannerActivity.InternalResultContract<Result>(BarcodeScannerActivity::class.java) {
        /**
         * Argument order must match the Result constructor, since values are passed positionally.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
            barcodeImagePath: String?,
            barcodePreviewFramePath: String?
        ) = Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout, barcodeImagePath, barcodePreviewFramePath)
    }

    /**
     * As a data class, equality and copy cover all seven fields, including both image paths.
     */
    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
        override val barcodeImagePath: String?,
        override val barcodePreviewFramePath: String?
    ) : InternalResult
}

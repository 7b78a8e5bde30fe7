/*
 * Public entry point for batch barcode scanning, built on an internal base activity. Dependency
 * injection builds an SDK UI component from the application, reads an optional formatted-data
 * mapper class from the launch intent, and injects this activity through a batch barcode camera
 * component. Callers launch it through ResultContract with InputParams, or through the deprecated
 * newIntent, which writes the mapper under the same private key that injectDependencies reads.
 * Results come back as this class's Result, built by instantiateResult, and extractResult parses
 * them through the same contract.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.di.components.DaggerBatchBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Activity that scans barcodes in batch mode.
 *
 * The activity must be configured using the required argument scannerConfiguration of type [BatchBarcodeScannerConfiguration].
 *
 * Use [ResultContract] to start the activity and to receive results in a type-safe manner.
 */
class BatchBarcodeScannerActivity : InternalBatchBarcodeScannerActivity() {

    protected override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun injectDependencies() {
        val sdkUIComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(this.application).sdkComponent)
            .build()

        // The extra holds a Class object stored as a Serializable, and the cast assumes it names a
        // FormattedBarcodeDataMapper subclass; without the extra, BatchBarcodeModule receives
        // null.
        val formattedDataMapper = if (this.intent.hasExtra(FORMATTED_DATA_MAPPER))
            this.intent.getSerializableExtra(FORMATTED_DATA_MAPPER) as Class<out FormattedBarcodeDataMapper> else null

        // BarcodeModule gets a new BarcodeScanningSession each time injectDependencies runs, so no
        // session object is reused from an earlier injection.
        DaggerBatchBarcodeCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .batchBarcodeModule(BatchBarcodeModule(formattedDataMapper))
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .build().inject(this)
    }

    // The base class performs the actual creation, including the super call.
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
    }

    /**
     * Leaving formattedDataMapper at its default of null means newIntent adds no mapper extra, and
     * injectDependencies then passes null on.
     */
    data class InputParams(
        override val configuration: BatchBarcodeScannerConfiguration,
        override val formattedDataMapper: Class<out FormattedBarcodeDataMapper>? = null
    ) : InternalBatchBarcodeScannerActivity.InternalInputParams

    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : InternalBatchBarcodeScannerActivity.InternalResult

    /** Make sure to use [ResultContract] to start an [BatchBarcodeScannerActivity] to receive results */
    class ResultContract : InternalBatchBarcodeScannerActivity.InternalResultContract<InputParams, Result>(
        BatchBarcodeScannerActivity::class.java
    ) {
        /**
         * Copies the five values the base contract supplies into this activity's Result, in the
         * same order as its constructor parameters.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            return Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        private const val FORMATTED_DATA_MAPPER: String = "FORMATTED_DATA_MAPPER"

        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean = false) {
            // Passing this activity's class tells the shared base helper which activity to close;
            // keepResult defaults to false.
            NFBaseActivity.forceCloseInternal(context, BatchBarcodeScannerActivity::class.java, keepResult)
        }

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: BatchBarcodeScannerConfiguration,
            formattedDataMapper: Class<out FormattedBarcodeDataMapper>? = null
        ): Intent {
            val intent = InternalBatchBarcodeScannerActivity.newIntentInternal(
                context,
                BatchBarcodeScannerActivity::class.java,
                scannerConfiguration
            )
            // The mapper extra is added only when a class is given, so hasExtra in
            // injectDependencies is false otherwise.
            if (formattedDataMapper != null) {
                intent.putExtra(FORMATTED_DATA_MAPPER, formattedDataMapper)
            }
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // A fresh contract is built per call, so this returns the same Result the
            // ResultContract API would produce for the same resultCode and data.
            return ResultContract().parseResult(resultCode, data)
        }
    }
}

/*
 * Runs a barcode scanner screen that takes its settings as a bundle of Serializable extras and
 * hands a BarcodeScanningResult back to the caller. newIntentInternal packs the configuration map
 * under "CUSTOM_CONFIGURATION". onCreateWithConfiguration unpacks the recognised keys into two
 * configuration helpers, applies them to the camera view and then collects navigation events. A
 * scan or selection event stops the preview and waits for a delay, then plays a beep; only when
 * the beep completes does it set RESULT_OK with the result and any image paths.
 * InternalResultContract reads that intent back, turning result codes 501, 502 and a timeout extra
 * into flags for a result built by a subclass.
 */
package io.gallero.sdk.ui.view.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RestrictTo
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class InternalBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    /**
     * Result shape shared by subclasses; either path is null when the result intent did not carry
     * the matching extra.
     */
    interface InternalResult : GalleroActivityResult<BarcodeScanningResult>,
        BaseBarcodeScannerActivity.AutoCancellableResult {
        val barcodeImagePath: String?
        val barcodePreviewFramePath: String?
    }

    /**
     * The contract launches the given activity class; subclasses supply only instantiateResult,
     * which receives flags already decoded from the result code and intent.
     */
    abstract class InternalResultContract<R : InternalResult>(
        private val activityClass: Class<*>,
    ) : ActivityResultContract<BarcodeScannerConfiguration, R>() {

        override fun createIntent(context: Context, input: BarcodeScannerConfiguration): Intent {
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // The scanning result is read only for RESULT_OK with an intent present, and the `!!`
            // makes an OK intent without "rtuResult" throw here instead of yielding null.
            val result = if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
            else
                null
            // Each flag is true only for its exact result code, so at most one of these two can
            // hold.
            val isLicenseInvalid = resultCode == 501
            val sdkIsNotInitialized = resultCode == 502
            // A timeout counts only when the extra is true and the code is RESULT_CANCELED; a null
            // intent or a missing extra gives false.
            val isTimeout =
                (intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false)
                    ?: false) && resultCode == Activity.RESULT_CANCELED

            return instantiateResult(
                resultCode,
                result,
                isLicenseInvalid,
                sdkIsNotInitialized,
                isTimeout,
                intent?.getStringExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA),
                intent?.getStringExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA),
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
            barcodeImagePath: String?,
            barcodePreviewFramePath: String?,
        ): R
    }

    companion object {

        const val SCANNED_BARCODE_IMAGE_PATH_EXTRA = "scannedBarcodeImagePath"
        const val SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA = "scannedBarcodePreviewFramePath"

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BarcodeScannerConfiguration,
        ): Intent {
            // Each configuration entry goes into a nested bundle under its own key, so the started
            // activity can check for keys one at a time.
            val intent = Intent(context, activityClass)
            val bundle = Bundle()

            scannerConfiguration.scanningConfiguration.entries.forEach { (key, value) ->
                bundle.putSerializable(key, value)
            }

            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }
    }

    /**
     * Holds the scanner-specific parameters; the common parameters go through
     * commonBarcodeCameraConfigurationHelper instead.
     */
    private val barcodeCameraConfigurationHelper = BarcodeCameraConfigurationHelper()

    private fun applyConfiguration() {
        // Common parameters are applied before scanner-specific ones, and every enum value is
        // passed whether or not the caller set it, leaving each helper to act on what
        // setConfiguration gave it.
        CommonBarcodeScannerConfigurationParams.values().forEach {
            commonBarcodeCameraConfigurationHelper.applyConfigurationValue(
                it,
                cameraViewModel,
                barcodeCameraView,
                this
            )
        }
        BarcodeScannerConfigurationParams.values().forEach {
            barcodeCameraConfigurationHelper.applyConfigurationValue(
                it,
                cameraViewModel,
                barcodeCameraView
            )
        }
    }

    private fun buildResultIntent(
        barcodeScanningResult: BarcodeScanningResult,
        barcodeImagePath: String?,
        barcodePreviewFramePath: String?,
    ): Intent {
        val resultIntent = Intent()
        resultIntent.putExtra("rtuResult", barcodeScanningResult)
        barcodeImagePath?.let {
            resultIntent.putExtra(SCANNED_BARCODE_IMAGE_PATH_EXTRA, it)
        }
        barcodePreviewFramePath?.let {
            resultIntent.putExtra(SCANNED_BARCODE_PREVIEW_FRAME_PATH_EXTRA, it)
        }
        return resultIntent
    }

    private fun finishWithResult(
        barcodeScanningResult: BarcodeScanningResult,
        barcodeImagePath: String? = null,
        barcodePreviewFramePath: String? = null,
    ) {
        // The callback is set before the sound starts, so the result is set and the activity
        // finishes only after the beep completes.
        beeper.onBleepCompleteAction = {
            returnSuccessResult(barcodeScanningResult, barcodeImagePath, barcodePreviewFramePath)
            finish()
        }
        beeper.playBleepSound()
    }

    private fun proceedBarcodeNavEvent(event: Event) {
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> {
                // The preview stops at once and finishing is posted to the view after
                // delayAfterScanMs, with null treated as 0; for example 300 finishes about 300 ms
                // after the event arrives.
                barcodeCameraView.cameraBinding.barcodeScannerView.viewController.stopPreview()

                barcodeCameraView.postDelayed(
                    {
                        finishWithResult(event.result, event.barcodeImagePath, event.barcodePreviewFramePath)
                    },
                    event.delayAfterScanMs ?: 0
                )
            }
            is BarcodeNavigationEvents.BarcodesSelected -> {
                barcodeCameraView.cameraBinding.barcodeScannerView.viewController.stopPreview()

                barcodeCameraView.postDelayed(
                    {
                        finishWithResult(BarcodeScanningResult(event.selected))
                    },
                    if (event.automaticSelection) (event.delayAfterScanMs ?: 0) else 0,
                )
            }
            // The remaining events are passed to base-class handlers for cancelling, licence
            // failure, timeout and the camera permission flow.
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    private fun returnSuccessResult(
        barcodeScanningResult: BarcodeScanningResult,
        barcodeImagePath: String?,
        barcodePreviewFramePath: String?,
    ) {
        val result = buildResultIntent(barcodeScanningResult, barcodeImagePath, barcodePreviewFramePath)
        setResult(Activity.RESULT_OK, result)
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Without the extra, neither helper receives a configuration and applyConfiguration runs
        // with whatever the helpers hold by default.
        val configBundle: Bundle? = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        if (configBundle != null) {

            // One map is reused: the common helper is handed it with only the common keys, then
            // the scanner keys are added and the scanner helper is handed the map holding both
            // sets.
            val hashMap = HashMap<String, Serializable>()

            CommonBarcodeScannerConfigurationParams.values().filter { param ->
                configBundle.containsKey(param.key)
            }.forEach {
                // Keys missing from the bundle are skipped by the filter, but a key that is
                // present with a null value throws on `!!`.
                hashMap[it.key] = configBundle.getSerializable(it.key)!!
            }

            commonBarcodeCameraConfigurationHelper.setConfiguration(hashMap)

            BarcodeScannerConfigurationParams.values().filter { param ->
                configBundle.containsKey(param.key)
            }.forEach {
                hashMap[it.key] = configBundle.getSerializable(it.key)!!
            }

            barcodeCameraConfigurationHelper.setConfiguration(hashMap)
        }

        // The configuration is placed in the helpers before super.onCreate runs, and the camera
        // view is looked up only after it.
        super.onCreate(savedInstanceState)

        barcodeCameraView = findViewById(R.id.barcodeCameraView)

        barcodeCameraView.initCameraView(cameraUiSettings)

        // Runs after initCameraView, since the helpers are applied to barcodeCameraView.
        applyConfiguration()

        // Events from both view models go through the same handler, and collection is tied to
        // lifecycleScope, so it stops when the activity is destroyed.
        cameraViewModel.navEvents.onEach { proceedBarcodeNavEvent(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { proceedBarcodeNavEvent(it) }.launchIn(lifecycleScope)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera permission request code is forwarded to the permission view model; other
        // codes are left to the superclass call.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_barcode_camera

}

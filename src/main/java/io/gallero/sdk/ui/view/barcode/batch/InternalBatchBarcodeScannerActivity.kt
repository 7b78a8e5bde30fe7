/*
 * Runs the batch barcode screen. The result contract packs the configuration into a bundle under
 * CUSTOM_CONFIGURATION and the optional mapper class into its own extra, then decodes the returned
 * intent into a result object that subclasses build. On creation the activity unpacks the bundle
 * into the common and batch helpers before super.onCreate. It then applies every parameter to the
 * camera view, list view and view models, keeps scanning going after each code, and routes the
 * navigation events of the camera, permission and list view models through one handler. Submit
 * ends the screen with RESULT_OK and a BarcodeScanningResult built from the list.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.annotation.RestrictTo
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.SelectionOverlayConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeCameraConfigurationHelper
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.common.configuration.CommonBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.base.PermissionEvents
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The batch barcode screen: the camera scans continuously, the codes the filter lets through (and
 * those the user taps in the selection overlay) collect in the list, and Submit returns the list.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
abstract class InternalBatchBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    /** The configuration and the optional mapper class that formats each code's data. */
    interface InternalInputParams {
        val configuration: BatchBarcodeScannerConfiguration
        val formattedDataMapper: Class<out FormattedBarcodeDataMapper>?
    }

    interface InternalResult : GalleroActivityResult<BarcodeScanningResult>,
        BaseBarcodeScannerActivity.AutoCancellableResult

    /**
     * activityClass is the concrete screen the intent targets. Subclasses supply only how the
     * parsed values become their own result type.
     */
    abstract class InternalResultContract<I : InternalInputParams, R : InternalResult>(
        private val activityClass: Class<*>,
    ) : ActivityResultContract<I, R>() {

        override fun createIntent(context: Context, input: I): Intent {
            val intent = newIntentInternal(context, activityClass, input.configuration)
            // The mapper class itself is stored, not an instance. With no mapper, the extra is
            // absent.
            input.formattedDataMapper?.let { intent.putExtra(FORMATTED_DATA_MAPPER_EXTRA, it) }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // A payload is read only for RESULT_OK with an intent. Because of the !!, an OK result
            // without rtuResult throws rather than giving null.
            val result = if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
            else
                null
            // Counts as a timeout only for RESULT_CANCELED with the flag set. A missing intent or
            // flag gives false.
            val isTimeout = (intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false) &&
                resultCode == Activity.RESULT_CANCELED
            // Result code 501 is passed as isLicenseInvalid and 502 as sdkIsNotInitialized. Any
            // other code sets both to false.
            return instantiateResult(resultCode, result, resultCode == 501, resultCode == 502, isTimeout)
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): R
    }

    companion object {
        /** The extra under which the mapper class travels (read by the screen's injection). */
        private const val FORMATTED_DATA_MAPPER_EXTRA = "FORMATTED_DATA_MAPPER"

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BatchBarcodeScannerConfiguration,
        ): Intent {
            val bundle = Bundle()
            scannerConfiguration.scanningConfiguration.entries.forEach { (key, value) ->
                bundle.putSerializable(key, value)
            }
            return Intent(context, activityClass).putExtra("CUSTOM_CONFIGURATION", bundle)
        }
    }

    /**
     * Holds the batch-specific settings that onCreateWithConfiguration unpacks and
     * applyConfiguration applies.
     */
    private val batchBarcodeCameraConfigurationHelper = BatchBarcodeCameraConfigurationHelper()

    private lateinit var batchBarcodeListView: BatchBarcodeListView

    /**
     * Created lazily from factory on first access, which happens after super.onCreate in
     * onCreateWithConfiguration.
     */
    protected val listViewModel: BatchBarcodeListViewModel by viewModels { factory }

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_batch_barcode_camera

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // With no bundle, nothing is loaded into either helper.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { configBundle ->
            val commonMap = HashMap<String, Serializable>()
            // Only keys present in the bundle are copied, so absent parameters stay out of the
            // map. A present key holding null throws at the !!.
            CommonBarcodeScannerConfigurationParams.values().filter { configBundle.containsKey(it.key) }.forEach {
                commonMap[it.key] = configBundle.getSerializable(it.key)!!
            }
            commonBarcodeCameraConfigurationHelper.setConfiguration(commonMap)
            val batchMap = HashMap<String, Serializable>()
            BatchBarcodeScannerConfigurationParams.values().filter { configBundle.containsKey(it.key) }.forEach {
                batchMap[it.key] = configBundle.getSerializable(it.key)!!
            }
            batchBarcodeCameraConfigurationHelper.setConfiguration(batchMap)
        }

        // The helpers are filled before super.onCreate, so any base setup that reads them already
        // sees the caller's settings.
        super.onCreate(savedInstanceState)

        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        batchBarcodeListView = findViewById(R.id.batchBarcodeListView)
        barcodeCameraView.initCameraView(cameraUiSettings)
        // Runs after both views are found, since the helpers apply values to them.
        applyConfiguration()

        batchBarcodeListView.attachViewModel(listViewModel)
        barcodeCameraView.setBarcodeHighlightedDelegate(listViewModel.highlightDelegate)

        // All three sources share proceedNavEvent and collect in lifecycleScope. Because the
        // router keeps no replay, events emitted before these collectors start are lost.
        cameraViewModel.navEvents.onEach { proceedNavEvent(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { proceedNavEvent(it) }.launchIn(lifecycleScope)
        listViewModel.navEvents.onEach { proceedNavEvent(it) }.launchIn(lifecycleScope)
    }

    private fun applyConfiguration() {
        // Every parameter is visited whether the caller set it or not.
        CommonBarcodeScannerConfigurationParams.values().forEach {
            commonBarcodeCameraConfigurationHelper.applyConfigurationValue(it, cameraViewModel, barcodeCameraView, this)
        }
        BatchBarcodeScannerConfigurationParams.values().forEach {
            batchBarcodeCameraConfigurationHelper.applyConfigurationValue(it, barcodeCameraView, batchBarcodeListView, this)
        }
        // Comes after both helper loops, so the batch screen's own setup overrides whatever the
        // common parameters set. The filter and overlay values are read back from the common map.
        val configuration = commonBarcodeCameraConfigurationHelper.getConfiguration()
        // Scanning goes on after each code: the codes collect in the list until Submit.
        cameraViewModel.setAutoStopOnSuccess(false)
        (configuration[CommonBarcodeScannerConfigurationParams.BARCODE_FILTER.key] as? IBarcodeFilter)?.let {
            // A missing value, or one that is not a filter, leaves the list view model's filter
            // unchanged.
            listViewModel.setBarcodeFilter(it)
        }
        val overlay = configuration[CommonBarcodeScannerConfigurationParams.BARCODE_SELECTION_OVERLAY_CONFIGURATION.key]
            as? SelectionOverlayConfiguration
        // A missing overlay configuration turns the selection layer off.
        listViewModel.setSelectionLayerEnabled(overlay?.overlayEnabled ?: false)
    }

    private fun proceedNavEvent(event: Event) {
        // Event is an open interface and this when has no else, so events of other types are
        // ignored.
        when (event) {
            is BarcodeNavigationEvents.BarcodesSelected ->
                listViewModel.onBarcodeSelected(event.selected, event.automaticSelection)
            BatchBarcodeNavEvent.NewBarcodesProcessed -> {
                // Clears any follow-up action an earlier event may have left, so each batch only
                // bleeps.
                beeper.onBleepCompleteAction = null
                beeper.playBleepSound()
            }
            is BatchBarcodeNavEvent.BarcodesScanFinished -> finishWithResult(event.barcodes)
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            BarcodeNavigationEvents.SnappingTimeOut -> onSnappingTimeout()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    private fun finishWithResult(barcodes: List<BarcodeItem>) {
        // Uses the same rtuResult key that parseResult reads on RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", BarcodeScanningResult(barcodes)))
        finish()
    }

    /** Closed from outside with its result kept: the list as it is goes back. */
    override fun finishCurrentState() {
        listViewModel.onFinishCurrentState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes go only to the base class.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }
}

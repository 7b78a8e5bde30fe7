/*
 * Runs an MRZ camera screen and returns a scan result to the activity that launched it. It reads
 * optional custom settings from the launching intent and inflates the camera layout. It then
 * connects two view models to the camera view and turns their navigation events into activity
 * actions. Camera permission state flows from PermissionViewModel into
 * MrzCameraViewModel.cameraOpened. Permission is checked on every onStart, and onStop releases the
 * sound controller and pauses the camera view model.
 */
package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationHelper
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationParams
import io.gallero.sdk.util.snap.SoundController
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the basic MRZ scanner flow.
 */
abstract class BaseMRZScannerActivity : NFBaseActivity() {
    private lateinit var binding: GalleroSdkActivityMrzCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The view models are created lazily with the injected factory, so it must be injected before
     * onCreateWithConfiguration() first touches them.
     */
    private val mrzCameraViewModel: MrzCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val soundController by lazy { SoundController(this) }

    private val configHelper = MRZScannerConfigurationHelper()

    /**
     * The caller must read the scan result back from the extra under the same "rtuResult" key.
     */
    private fun buildResultIntent(mrzRecognitionResult: MRZRecognitionResult) =
        Intent().apply { putExtra("rtuResult", mrzRecognitionResult) }

    /**
     * The callback is assigned before playBleepSound() so that it is already in place when the
     * sound controller invokes it. setResult and finish are called only from inside that callback,
     * never directly here.
     */
    private fun finishWithResult(rtuResult: MRZRecognitionResult) {
        // Finish with the result once the bleep sound has completed
        soundController.onBleepCompleteAction = {
            setResult(Activity.RESULT_OK, buildResultIntent(rtuResult))
            finish()
        }

        soundController.playBleepSound()
    }

    /**
     * Receives events from both view models. Any event type not listed falls through the when and
     * is ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        when (navigationEvent) {
            CommonNavigationEvent.Cancel -> cancel()

            is MrzNavigationEvent.MrzScanned -> finishWithResult(navigationEvent.mrzRecognitionResult)

            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()

            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()

            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Only bundle keys that match a MRZScannerConfigurationParams entry and hold a non-null
        // Serializable value are copied; other keys are ignored. When the extra is absent,
        // setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { customConfig ->
            val configParams = mutableMapOf<String, Serializable>()
            MRZScannerConfigurationParams.values().filter { customConfig.containsKey(it.key) }
                .forEach { configParam ->
                    customConfig.getSerializable(configParam.key)?.let { value ->
                        configParams[configParam.key] = value
                    }
                }
            configHelper.setConfiguration(configParams)
        }

        binding = GalleroSdkActivityMrzCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Call super after binding intiailized
        super.onCreate(savedInstanceState)

        binding.mrzCameraView.initCameraView(cameraUiSettings = cameraUiSettings)

        // Every emission is copied into cameraOpened, so a denial sets it to false just as a grant
        // sets it to true.
        permissionViewModel.cameraPermissionGranted.onEach { granted ->

            // After permission checked
            // the camera can be opened or shown permission request message if camera interface not granted
            mrzCameraViewModel.cameraOpened.value = granted

        }.launchIn(lifecycleScope)

        // These collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        mrzCameraViewModel.navEvents.onEach { navigationEvent ->
            this.handleNavigation(navigationEvent)
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach { navigationEvent ->
            this.handleNavigation(navigationEvent)
        }.launchIn(lifecycleScope)

        // Set user defined configuration to the binding
        // Associate the binding component with viewmodel
        configHelper.applyConfiguration(this, binding, mrzCameraViewModel)

        // Whether the bleep plays depends on the helper's playSuccessBeep value.
        soundController.isBleepEnabled = configHelper.playSuccessBeep
        binding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        binding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored. The permissions and grantResults arrays are
        // not read here; the code only signals cameraPermissionChanged().
        if(requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a permission change made while the activity was stopped is
        // checked again when it returns.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // This runs on each stop; onStart only rechecks permission and does not resume the camera
        // view model itself.
        soundController.release()
        mrzCameraViewModel.pause()
        super.onStop()
    }
}

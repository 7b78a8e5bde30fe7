/*
 * Runs the check-scanning camera screen and returns a recognized check to the caller. Custom
 * settings from the launching intent are stored before the layout is built. They are applied to
 * the camera view and view model after the default hint strings. Navigation events from the camera
 * and permission view models share one handler, which finishes with a result, cancels, or starts
 * the camera permission flow. The permission grant state is mirrored into the camera view model,
 * and permission is rechecked on every resume.
 */
package io.gallero.sdk.ui.view.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.check.R
import io.gallero.sdk.ui.check.databinding.GalleroSdkActivityCheckCameraBinding
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.check.configuration.CheckRecognizerConfigurationParams
import io.gallero.sdk.ui.view.check.configuration.CheckUserGuidanceStrings
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCheckRecognizerActivity : NFBaseActivity() {

    /**
     * Both viewModels delegates are lazy and read this factory on first access, so it must be
     * injected before onCreateWithConfiguration first touches either view model.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    
    private lateinit var binding: GalleroSdkActivityCheckCameraBinding
    /**
     * Exists from construction. It keeps the custom values stored in onCreateWithConfiguration
     * until applyConfiguration hands them to the camera view and view model.
     */
    private val configurationHelper = CheckRecognizerConfigurationHelper()
    private val viewModel: CheckCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private fun applyConfiguration(recognizer: CheckRecognizer) {
        // Every known parameter is passed to the helper, not only those present in the intent,
        // along with the view model, camera view and this activity.
        CheckRecognizerConfigurationParams.values()
            .forEach { param ->
                configurationHelper.applyConfigurationValue(param, viewModel, binding.checkCameraView, this)
            }
    }

    private fun handleNavigation(navigationEvent: Event) {
        // Events not matched here are ignored. CheckRecognized ends the screen with the scan
        // result, and the permission events go to the inherited permission methods.
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is CheckNavigationEvent.CheckRecognized -> processScannedResult(navigationEvent.rtuResult)
            is PermissionEvents.RequestCameraPermission -> {
                tryAskCameraPermission()
            }
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    private fun processScannedResult(result: ResultWrapper<CheckRecognizerResult>) {
        val data = Intent()
        // The caller reads the scan result back from the "rtuResult" extra of the returned intent.
        data.putExtra("rtuResult", result)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun readDefaultValues() {
        val startScanning = getString(R.string.gallero_sdk_check_start_scanning)
        val scanning = getString(R.string.gallero_sdk_check_scanning)
        val processing = getString(R.string.gallero_sdk_check_processing)
        val capturing = getString(R.string.gallero_sdk_check_capturing)
        // The defaults come from string resources and are set before applyConfiguration runs, so
        // custom values can replace them.
        viewModel.setHintValues(CheckUserGuidanceStrings(startScanning, scanning, capturing, processing))
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Only keys matching a known parameter are copied, and null values are skipped. For
        // example, a bundle with one known key and one unknown key yields a one-entry map, while a
        // missing bundle leaves the helper untouched.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val supportedParams = CheckRecognizerConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }

            val config: HashMap<String, Serializable> = supportedParams
                .fold(HashMap()) { map, param ->
                    bundle.getSerializable(param.key)?.let {
                        map[param.key] = it
                    }
                    map
                }

            configurationHelper.setConfiguration(config)
        }

        binding = GalleroSdkActivityCheckCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        // Each permission state emission is copied into cameraOpened, so the camera view model
        // follows the grant.
        permissionViewModel.cameraPermissionGranted
            .onEach { viewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        binding.checkCameraView.initCameraView(getCameraUiSettings())

        binding.checkCameraView.snappingCallback = object : IAutoSnappingController.Callback{
            override fun onAutoSnapping(): Boolean {
                viewModel.onSnapping()
                return false
            }
        }

        // Definition of all strings used in the UI
        readDefaultValues()

        // Applies the users custom configuration to the defaults
        applyConfiguration(viewModel.checkRecognizer)

        binding.checkCameraView.attachViewModel(viewModel)

        binding.checkCameraView.attachPermissionViewModel(permissionViewModel);

    }

    override fun onPause() {
        // The view model is paused before the base class pauses.
        viewModel.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes get only the base class handling above.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking on every resume picks up permission changes made while the screen was in the
        // background.
        permissionViewModel.checkPermission()
    }
}

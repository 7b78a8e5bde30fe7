/*
 * Hosts the health insurance card camera screen. On creation it copies known configuration values
 * from the intent bundle into the helper, inflates the layout, and sets up the camera view. It
 * then wires the permission and navigation flows, applies the configuration, and attaches both
 * view models. Navigation events from either view model reach one handler that cancels, finishes
 * with the result or asks for camera permission. onStart re-checks permission and onStop pauses
 * the camera view model.
 */
package io.gallero.sdk.ui.view.hic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationHelper
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationParams
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The health insurance card scanner flow: the camera view runs the scanner on the frames, a card read
 * with status SUCCESS is returned under "rtuResult".
 */
abstract class BaseHealthInsuranceCardScannerActivity : NFBaseActivity() {
    private lateinit var binding: GalleroSdkActivityHicCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Both view models come lazily from the injected factory, so they must not be touched before
     * injection has set it.
     */
    private val viewModel: HealthInsuranceCardCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val configurationHelper = HealthInsuranceCardScannerConfigurationHelper()

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Only keys named by the parameter enum are copied, and null values are skipped; without
        // the extra, the helper keeps whatever configuration it held.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configuration = mutableMapOf<String, Serializable>()
            HealthInsuranceCardScannerConfigurationParams.values().filter { bundle.containsKey(it.key) }.forEach { param ->
                bundle.getSerializable(param.key)?.let { configuration[param.key] = it }
            }
            configurationHelper.configuration = configuration
        }

        binding = GalleroSdkActivityHicCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreateWithConfiguration(savedInstanceState)

        binding.hicCameraView.initCameraView(cameraUiSettings)

        // cameraOpened follows the permission state. All three collections run in the lifecycle
        // scope, so they end with the activity.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)
        viewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        configurationHelper.applyConfigurationValue(this, binding, viewModel)
        binding.hicCameraView.attachViewModel(viewModel)
        binding.hicCameraView.attachPermissionViewModel(permissionViewModel)
    }

    private fun finishWithResult(result: HealthInsuranceCardRecognitionResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", result))
        finish()
    }

    private fun handleNavigation(event: Event) {
        // Events not listed here are ignored.
        when (event) {
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is HealthInsuranceCardNavigationEvent.HealthInsuranceCardScanned -> finishWithResult(event.result)
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request makes the permission view model re-read the state.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) permissionViewModel.cameraPermissionChanged()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, since permission may have changed while the screen was stopped.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }
}

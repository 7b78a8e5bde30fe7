/*
 * Hosts a text data scanning screen: it reads optional scanner settings from the launching intent,
 * builds the camera view, and finishes at once if the view model reports it is not initialized.
 * Otherwise it sends the scanner's and the permission view model's navigation flows into one
 * handler. That handler cancels, reports an invalid license, asks for camera permission, opens the
 * permission setting, or returns the scanned step to the caller. Permission is checked on every
 * start, and scanning is paused on every stop.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.ui.generictext.databinding.GalleroSdkActivityGenericTextCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationHelper
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfigurationParams
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import io.gallero.sdk.util.log.LoggerProvider
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseTextDataScannerActivity : NFBaseActivity() {

  private lateinit var binding: GalleroSdkActivityGenericTextCameraBinding

  private lateinit var genericTextCameraView: TextDataCameraView

  @Inject
  lateinit var factory: ViewModelProvider.Factory

  protected val viewModel: TextDataScannerCameraViewModel by viewModels { factory }

  private val configurationHelper = TextDataScannerConfigurationHelper()

  private val permissionViewModel: PermissionViewModel by viewModels { factory }

  override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only parameter keys present in the bundle with non-null serializable values reach the
    // helper; if the extra is absent, setConfiguration is never called.
    intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let {
      val configurations: MutableMap<String, Serializable> = HashMap()
      TextDataScannerConfigurationParams.values().filter {
        param -> it.containsKey(param.key)
      }.forEach { param ->
        it.getSerializable(param.key)?.let { value ->
          configurations[param.key] = value
        }
      }
      configurationHelper.setConfiguration(configurations)
    }

    binding = GalleroSdkActivityGenericTextCameraBinding.inflate(layoutInflater)
    genericTextCameraView = binding.genericTextCameraView
    genericTextCameraView.initCameraView(cameraUiSettings)

    setContentView(binding.root)

    // Check if we have steps, then scanning can proceed.
    if (!viewModel.isInitialized()) {
      LoggerProvider.getLogger().e("TextDataScanner", "TextData scanning was not initialized: steps are empty!")
      // Returning here skips all flow collection and view model attachment below, so nothing is
      // wired to an uninitialized scan.
      finish()
      return
    }

    // Each emitted permission value is copied into cameraOpened, so the scanner's camera state
    // follows the permission state for as long as lifecycleScope is active.
    permissionViewModel.cameraPermissionGranted
        .onEach { viewModel.cameraOpened.value = it }
        .launchIn(lifecycleScope)

    viewModel.navEvents.onEach { handleNavigation(it) }
      .launchIn(lifecycleScope)

    permissionViewModel.navEvents.onEach { handleNavigation(it) }
      .launchIn(lifecycleScope)

    // Configuration is applied before the view model is attached to the camera view, so the view
    // starts observing an already configured view model.
    applyConfiguration(viewModel)
    genericTextCameraView.attachViewModel(viewModel)
    genericTextCameraView.attachPermissionViewModel(permissionViewModel)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // Other request codes are ignored, and grantResults is not passed on; the permission view
      // model is only told that the camera permission may have changed.
      CAMERA_PERMISSION_REQUEST_CODE -> permissionViewModel.cameraPermissionChanged()
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, including each return to this screen from another one.
    permissionViewModel.checkPermission()
  }

  override fun onStop() {
    viewModel.pause()
    super.onStop()
  }

  private fun applyConfiguration(viewModel: TextDataScannerCameraViewModel) {
    // Every parameter is handed to the helper, including those absent from the intent, so the
    // helper decides for each one what to apply.
    TextDataScannerConfigurationParams.values().forEach { param ->
      configurationHelper.applyConfigurationValue(param, viewModel, genericTextCameraView, viewModel.scanner, this)
    }
  }

  // if we made any result with our work - pass this result to a calling code.
  fun finishWithResult(result: TextDataScannerStepResult) {
    setResult(RESULT_OK, buildResultIntent(result))
    finish()
  }

  private fun buildResultIntent(stepResult: TextDataScannerStepResult): Intent {
    val resultIntent = Intent()
    // The single step result is wrapped in a one-element array under the rtuResult key.
    resultIntent.putExtra("rtuResult", arrayOf(stepResult))
    return resultIntent
  }

  /**
   * Both view models' navigation flows route here; any event not matched falls to else and is
   * ignored.
   */
  private fun handleNavigation(navEvent: Event) = when (navEvent) {
    is CommonNavigationEvent.Cancel -> {
      cancel()
    }

    is CommonNavigationEvent.InvalidLicense -> {
      cancelWithInvalidLicense()
    }

    is TextDataScannerNavigationEvent.TextDataScannerStepScanned -> {
      finishWithResult(navEvent.stepResult)
    }

    is PermissionEvents.RequestCameraPermission -> {
      tryAskCameraPermission()
    }

    is PermissionEvents.ShowCameraPermissionSetting -> {
      activateCameraPermission()
    }

    else -> Unit
  }
}

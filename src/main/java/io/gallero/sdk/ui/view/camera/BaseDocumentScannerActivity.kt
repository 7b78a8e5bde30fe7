/*
 * Hosts the document scanner camera screen and connects it to a camera view model and a permission
 * view model. Creation reads optional custom settings from the intent, inflates the layout,
 * initialises the camera view, then applies the settings and attaches both view models. Navigation
 * events from both view models pass through one dispatcher to cancel, close or permission
 * handlers. Subclasses decide what closing the snapping step does. Lifecycle calls re-check
 * permission on start and pause the camera on stop, while key and back presses go to the camera
 * view model.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseDocumentScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val cameraViewModel: DocumentScannerCameraViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val configurationHelper = DocumentScannerConfigurationHelper()

    /**
     * Shared by both view models' event streams; an event matching no branch is ignored, since
     * this when has no else.
     */
    private fun proceedNavigationEvent(event: Event) {
        when (event) {
            CommonNavigationEvent.Cancel -> cancel()
            is DocumentScannerNavigationEvent.CloseSnapping -> closeSnapping(event)
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Only keys named by DocumentScannerConfigurationParams are copied; other bundle entries
        // are ignored, and with no bundle the defaults stay.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { config ->
            val map = HashMap<String, Serializable>()

            val existingParams = DocumentScannerConfigurationParams
                .values()
                .filter { config.containsKey(it.key) }

            existingParams.forEach { existingParam ->
                map[existingParam.key] = config.getSerializable(existingParam.key)!!
            }
            // Settings are stored here but only applied further down, once the binding and the
            // camera view model exist.
            configurationHelper.setConfiguration(map)
        }

        super.onCreate(savedInstanceState)

        binding = GalleroSdkActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            cameraView.initCameraView(getCameraUiSettings())
        }

        // Copies each permission result into cameraOpened, so the camera state follows the
        // permission state.
        permissionViewModel
            .cameraPermissionGranted
            .onEach { cameraViewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { event -> proceedNavigationEvent(event) }
            .launchIn(lifecycleScope)
        cameraViewModel.navEvents
            .onEach { event -> proceedNavigationEvent(event) }
            .launchIn(lifecycleScope)

        // Runs after initCameraView and before the view models are attached, so the attached view
        // sees the configured state.
        configurationHelper.applyConfiguration(
            this@BaseDocumentScannerActivity,
            this@BaseDocumentScannerActivity.binding,
            cameraViewModel
        )

        with(binding) {
            cameraView.attachPermissionViewModel(permissionViewModel)
            cameraView.attachViewModel(cameraViewModel)
        }
    }

    abstract fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key counts as handled only when the view model returns true; otherwise default
        // handling runs.
        return if (cameraViewModel.onKeyEvent(keyCode)) true else super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request code triggers a permission re-check.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, because the permission can be changed in system settings while
        // the activity is stopped.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        cameraViewModel.pause()
    }

    override fun finishCurrentState() {
        cameraViewModel.onFinishCurrentState()
    }

    override fun onBackPressed() {
        // super is not called, so leaving the screen is left to the view model and its navigation
        // events.
        cameraViewModel.onCancelClicked()
    }
}

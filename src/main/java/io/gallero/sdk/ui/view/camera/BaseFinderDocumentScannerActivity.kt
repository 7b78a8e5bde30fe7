/*
 * Hosts the finder document scanner camera screen, with subclasses deciding how snapping closes.
 * On creation it copies recognised custom settings from the intent into a configuration helper,
 * inflates the camera view and starts collecting flows from the camera and permission view models.
 * Navigation events from both view models pass through one dispatcher, which maps them to cancel,
 * license, close or permission actions. Lifecycle, key, back and permission-result callbacks are
 * forwarded to the view models.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfigurationParams
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFinderDocumentScannerActivity : NFBaseActivity() {
    private lateinit var binding: GalleroSdkActivityFinderCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Both view models are created lazily from the injected factory, so the factory must be
     * injected before either is first read.
     */
    val cameraViewModel: DocumentScannerCameraViewModel by viewModels { factory }

    val permissionViewModel: PermissionViewModel by viewModels { factory }

    private val configurationHelper = FinderDocumentScannerConfigurationHelper()

    abstract fun closeSnapping(event: DocumentScannerNavigationEvent.CloseSnapping)

    override fun finishCurrentState() {
        cameraViewModel.onFinishCurrentState()
    }

    /**
     * Events from either view model arrive here; null or unmatched events fall through the `when`
     * and do nothing.
     */
    private fun proceedNavigationEvent(event: Event?) {
        when (event) {
            CommonNavigationEvent.InvalidLicense -> this.cancelWithInvalidLicense()
            CommonNavigationEvent.Cancel -> this.cancel()
            is DocumentScannerNavigationEvent.CloseSnapping -> this.closeSnapping(event)
            PermissionEvents.RequestCameraPermission -> this.tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> this.activateCameraPermission()
        }
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {

        // Only keys of known configuration params that exist in the bundle are copied, and a key
        // whose value reads as null throws. The helper receives this map before `super.onCreate`
        // runs.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            mutableMapOf<String, Any>().apply {
                FinderDocumentScannerConfigurationParams.values().toList().filter {
                    bundle.containsKey(it.key)
                }.forEach {
                    put(it.key, bundle.getSerializable(it.key)!!)
                }
            }.apply {
                configurationHelper.setConfiguration(this)
            }
        }

        super.onCreate(savedInstanceState)
        binding = GalleroSdkActivityFinderCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cameraView.initCameraView(
            this.getCameraUiSettings()
        )
        // Mirrors each camera permission grant state into `cameraOpened`.
        permissionViewModel.cameraPermissionGranted.onEach {
            cameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach(::proceedNavigationEvent).launchIn(lifecycleScope)
        cameraViewModel.navEvents.onEach(::proceedNavigationEvent).launchIn(lifecycleScope)

        // Applied after the flow collectors start and before the camera view is attached to either
        // view model.
        configurationHelper.applyConfiguration(this, binding, cameraViewModel)
        binding.cameraView.attachPermissionViewModel(permissionViewModel)
        binding.cameraView.attachViewModel(cameraViewModel)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A key the camera view model handles is consumed; any other key gets default handling.
        return if (cameraViewModel.onKeyEvent(keyCode)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for the camera permission request code trigger a permission re-evaluation.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Permission is re-checked at every start; the camera is paused at every stop.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        cameraViewModel.pause()
    }

    override fun onBackPressed() {
        // Back press becomes a cancel request, and `super` is not called.
        cameraViewModel.onCancelClicked()
    }
}

/*
 * Hosts the generic document camera and field list screen and returns the scanned documents to the
 * caller. In onCreateWithConfiguration, known keys from an optional "CUSTOM_CONFIGURATION" bundle
 * are handed to the configuration helper. The layout is then inflated, the three view models'
 * navigation flows are sent to one dispatcher, and the configuration is applied before the view
 * models are attached to the views. The order matters: the helper needs its map and both views
 * before applyConfiguration runs. A finished scan ends the activity with RESULT_OK and the result
 * list under "rtuResult".
 */
package io.gallero.sdk.ui.view.genericdocument

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.camera.setViewAsBottomSafeArea
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkActivityGenericDocumentCameraBinding
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentConfigurationHelper
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfigurationParams
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentViewConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseGenericDocumentRecognizerActivity : NFBaseActivity() {

    /**
     * Assigned only in onCreateWithConfiguration; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraView: GenericDocumentCameraView
    lateinit var fieldListView: GenericDocumentFieldListView

    private val configurationHelper = GenericDocumentConfigurationHelper()

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Created lazily on first access through the injected factory, so factory must be set before
     * these are touched.
     */
    val cameraViewModel: GenericDocumentCameraViewModel by viewModels { factory }
    val permissionViewModel: PermissionViewModel by viewModels { factory }
    val fieldListViewModel: GenericDocumentFieldListViewModel by viewModels { factory }

    /**
     * The same default configuration object is passed to the helper for every parameter and then
     * given to both views.
     */
    private fun applyConfiguration() {
        val defaultConfig = GenericDocumentViewConfiguration.prepareDefault(this)
        GenericDocumentRecognizerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(
                it,
                cameraViewModel,
                cameraView,
                fieldListView,
                defaultConfig,
                this
            )
        }
        fieldListView.configuration = defaultConfig
        cameraView.appearanceConfiguration = defaultConfig
    }

    /**
     * Only stores the map; nothing reaches the views until applyConfiguration runs.
     */
    private fun setConfiguration(config: Map<String, Any>) {
        configurationHelper.setConfiguration(config)
    }

    private fun buildResultIntent(resultDocumentIds: List<ResultWrapper<GenericDocument>>): Intent {
        val intent = Intent()
        // Copied into an ArrayList of Parcelables, the form the result contract reads back.
        val resultArrayList = ArrayList(resultDocumentIds)

        intent.putParcelableArrayListExtra(
            "rtuResult",
            resultArrayList
        )
        return intent
    }

    /**
     * Shared by all three view models' navigation flows; an event matching no branch is ignored,
     * since this when has no else.
     */
    private fun proceedNavEvent(event: Event) {
        when (event) {
            is GenericDocumentNavigationEvent.DocumentScanningFinished -> finishWithResult(event.resultDocumentIds)
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }

    fun finishWithResult(resultDocumentIds: List<ResultWrapper<GenericDocument>>) {
        setResult(Activity.RESULT_OK, buildResultIntent(resultDocumentIds))
        finish()
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys of known parameters with a non-null serializable value reach the map. For
        // example, a bundle holding one known key and one unknown key yields a one-entry map.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configurationMap = hashMapOf<String, Any>()
            GenericDocumentRecognizerConfigurationParams.values()
                .filter {
                    bundle.containsKey(it.key)
                }.forEach { configurationKey ->
                    bundle.getSerializable(configurationKey.key)?.let {
                        configurationMap[configurationKey.key] = it
                    }
                }
            setConfiguration(configurationMap)
        }

        val binding = GalleroSdkActivityGenericDocumentCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        cameraView = binding.genericDocumentCameraView
        fieldListView = binding.genericDocumentListView
        cameraView.initCameraView(getCameraUiSettings())
        // Uses the field list's bottom sheet as the finder overlay's bottom safe area.
        cameraView.binding.finderOverlay.setViewAsBottomSafeArea(this.fieldListView.binding.genericDocumentBottomSheet)

        // Each permission value is copied into both camera flags, so a revoked permission also
        // marks the camera as not opened.
        permissionViewModel.cameraPermissionGranted.onEach {
            cameraViewModel.onPermissionGranted.value = it
            cameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // These collectors run in lifecycleScope and stop when the activity is destroyed.
        permissionViewModel.navEvents.onEach(::proceedNavEvent).launchIn(lifecycleScope)

        cameraViewModel.navEvents.onEach(::proceedNavEvent).launchIn(lifecycleScope)

        fieldListViewModel.navEvents.onEach(::proceedNavEvent).launchIn(lifecycleScope)

        // Runs after both views are bound and before the view models are attached.
        applyConfiguration()

        cameraView.attachPermissionViewModel(permissionViewModel)
        cameraView.attachViewModel(cameraViewModel)

        fieldListView.attachViewModel(fieldListViewModel)
    }

    override fun onBackPressed() {
        // The field list gets the first chance to consume back; the activity's default handling
        // runs only when it returns false.
        if (!fieldListView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored here.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Rechecked on every start, so a permission changed in system settings is picked up on
        // return.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        // Pauses the camera whenever the activity is no longer visible.
        cameraViewModel.pause()
    }
}

/*
 * Drives a camera screen that detects several objects at once. onCreate copies known settings from
 * the fragment arguments into componentConfiguration and starts collecting view-model flows.
 * onCreateView inflates and initialises cameraView. onViewCreated then applies the settings to the
 * view and view models before attaching those view models to the view. Navigation events from both
 * view models go through handleNavigation to the hosting activity, and camera-permission state is
 * copied into viewModel.cameraOpened.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Subclasses must have factory injected before onCreate runs, since both view-model delegates read
 * it on first access there.
 */
abstract class BaseMultipleObjectsDetectorFragment : BaseFragment() {

    companion object {
        const val TAG = "MultipleObjectsDetectorFragmentTAG"
    }

    /**
     * Assigned only in onCreateView, so applyConfiguration and the attach calls must run after it;
     * earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraView: MultipleObjectsCameraView

    /**
     * Read lazily by the viewModels lambdas below, so it only has to be set before the first
     * view-model access, not at construction.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val permissionViewModel: PermissionViewModel by viewModels { factory }
    internal val viewModel: BusinessCardsScannerViewModel by viewModels { factory }

    /**
     * Stays empty unless the arguments carry a CUSTOM_CONFIGURATION bundle; its keys are the enum
     * keys, and its values are whatever that bundle serialized.
     */
    private var componentConfiguration: Map<String, Any> = HashMap()

    override fun onStart() {
        super.onStart()
        // Runs on every start, so permission state is re-read after returning from system settings
        // or another app.
        permissionViewModel.checkPermission()
    }

    private fun applyConfiguration() {
        // Visits every enum value once; ifSet runs a branch only when its key is present, so
        // missing settings leave the layout defaults unchanged.
        for (param in MultipleObjectsDetectorConfigurationParams.values()) {
            when (param) {
                MultipleObjectsDetectorConfigurationParams.ORIENTATION_LOCK_MODE -> ifSet<CameraOrientationMode>(
                    param
                ) { cameraView.setCameraOrientationMode(it) }
                // Taking Number lets an Int, Long or Double value work; toInt truncates, so 5.9
                // becomes 5.
                MultipleObjectsDetectorConfigurationParams.MAX_NUMBER_OF_OBJECTS -> ifSet<Number>(param) { viewModel.setMaxScannedObjects(it.toInt()) }
                MultipleObjectsDetectorConfigurationParams.FLASH_ENABLED -> ifSet<Boolean>(param) { viewModel.setFlashEnabled(it) }
                MultipleObjectsDetectorConfigurationParams.BATCH_ENABLED -> ifSet<Boolean>(param) { viewModel.setBatchEnabled(it) }
                MultipleObjectsDetectorConfigurationParams.CAMERA_PREVIEW_MODE -> ifSet<CameraPreviewMode>(
                    param
                ) { cameraView.setCameraPreviewMode(it) }
                MultipleObjectsDetectorConfigurationParams.CAMERA_MODULE -> ifSet<CameraModule>(param) { cameraView.setCameraModule(it) }
                MultipleObjectsDetectorConfigurationParams.POLYGON_COLOR -> ifSet<Number>(param) { cameraView.binding.polygonView.setStrokeColor(it.toInt()) }
                MultipleObjectsDetectorConfigurationParams.POLYGON_LINE_WIDTH -> ifSet<Number>(param) { cameraView.binding.polygonView.setStrokeWidth(it.toInt()) }
                MultipleObjectsDetectorConfigurationParams.POLYGON_BACKGROUND_COLOR -> ifSet<Number>(param) {
                    cameraView.binding.polygonView.setFillColor(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> ifSet<Number>(param) {
                    val color = it.toInt()
                    // Assumes the view's context is an Activity; any other context type makes this
                    // cast throw.
                    val window = (cameraView.context as Activity).window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color
                    // Luminance ranges from 0 to 1. White (1.0) sets the light-status-bar flag for
                    // dark icons, while black (0.0) leaves the flags untouched. When set, this
                    // assignment replaces every other systemUiVisibility flag.
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    cameraView.binding.topToolbar.setBackgroundColor(color)
                }
                // Both enum values share this branch, so the loop runs it twice with identical
                // results. It is not guarded by ifSet, so it runs even when neither key is set and
                // then applies the accent and inactive resource colors.
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR, MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    // The cast to Number throws if the stored value for the key has another type.
                    val colorActive = if (componentConfiguration.containsKey(
                            MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key
                        )
                    )
                        (componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Number).toInt()
                    else
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gallero_sdk_colorAccent
                        )

                    val colorInactive = if (componentConfiguration.containsKey(
                            MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key
                        )
                    )
                        (componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Number).toInt()
                    else
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gallero_sdk_camera_tool_button_color_inactive
                        )

                    // ColorStateList uses the first state set that matches. A pressed, unchecked
                    // button gets colorActive because pressed is listed before unchecked, and an
                    // idle unchecked one gets colorInactive.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            colorActive,
                            colorActive,
                            colorInactive
                        )
                    )

                    cameraView.binding.flashButtonIcon.setColorFilter(colorStateList)
                    cameraView.binding.flashButtonText.setTextColor(colorStateList)

                    cameraView.binding.batchButtonIcon.setColorFilter(colorStateList)
                    cameraView.binding.batchButtonText.setTextColor(colorStateList)
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> ifSet<Number>(param) {
                    cameraView.binding.bottomToolbar.setBackgroundColor(it.toInt())
                    // The permission placeholder shares the bottom bar's background so both areas
                    // look the same.
                    cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> ifSet<Number>(param) {
                    cameraView.binding.saveButton.setTextColor(it.toInt())
                    // compoundDrawables holds four slots (start, top, end, bottom), and empty
                    // slots are null, hence the safe call. SRC_IN keeps each icon's shape but
                    // replaces its pixels with the color.
                    cameraView.binding.saveButton.compoundDrawables.forEach { icon ->
                        icon?.setColorFilter(
                            it.toInt(),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    cameraView.binding.cancelButton.setTextColor(it.toInt())

                    cameraView.permissionBinding.cameraPermissionDescription.setTextColor(it.toInt())
                    cameraView.permissionBinding.enableCameraBtn.setTextColor(it.toInt())
                    cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_BACKGROUND_COLOR -> ifSet<Number>(param) {
                    // If the layout has no camera_preview_view, findViewById returns null and the
                    // elvis colors the root instead. setBackgroundColor returns Unit, so the
                    // fallback fires only when the view is missing.
                    cameraView.binding.cameraRootLayout.findViewById<View>(R.id.camera_preview_view)
                        ?.setBackgroundColor(it.toInt())
                        ?: cameraView.binding.cameraRootLayout.setBackgroundColor(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.DETECT_OBJECT_ASPECT_RATIO_RANGE -> ifSet<MultipleObjectsDetectorConfiguration.AspectRatioRange>(
                    param
                ) {
                    // The range is passed through as minimum then maximum aspect ratio; no
                    // ordering between them is checked here.
                    viewModel.setMultipleObjectsDetectorParams(MultipleObjectsDetector.Params(
                        it.minimumAspectRatio,
                        it.maximumAspectRatio
                    ))
                }

                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_HIDDEN -> ifSet<Boolean>(param) {
                    // true makes the button GONE, so it takes no layout space, and false makes it
                    // VISIBLE.
                    cameraView.binding.batchButton.isGone = it
                }

                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_HIDDEN -> ifSet<Boolean>(param) {
                    cameraView.binding.flashButton.isGone = it
                }

                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_TITLE -> ifSet<String>(
                    param
                ) { cameraView.binding.batchButtonText.text = it }
                MultipleObjectsDetectorConfigurationParams.CANCEL_BUTTON_TITLE -> ifSet<String>(
                    param
                ) { cameraView.binding.cancelButton.text = it }
                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_TITLE -> ifSet<String>(
                    param
                ) { cameraView.binding.flashButtonText.text = it }
                // The format string is handed to the camera view, which renders the save button's
                // page counter with it.
                MultipleObjectsDetectorConfigurationParams.PAGE_COUNTER_BUTTON_TITLE_FORMAT -> ifSet<String>(
                    param
                ) { cameraView.setSaveButtonFormat(it) }
                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> ifSet<String>(
                    param
                ) { cameraView.permissionBinding.cameraPermissionDescription.text = it }
                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> ifSet<String>(
                    param
                ) { cameraView.permissionBinding.enableCameraBtn.text = it }
                MultipleObjectsDetectorConfigurationParams.USE_BUTTONS_ALL_CAPS -> ifSet<Boolean>(
                    param
                ) {
                    cameraView.apply {
                        binding.cancelButton.isAllCaps = it
                        binding.saveButton.isAllCaps = it
                        // The permission button follows the same caps setting as the toolbar
                        // buttons.
                        permissionBinding.enableCameraBtn.isAllCaps = it
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_INNER_COLOR -> ifSet<Number>(param) {
                    cameraView.binding.shutterButton.setShutterButtonManualInnerColor(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_OUTER_COLOR -> ifSet<Number>(param) {
                    cameraView.binding.shutterButton.setShutterButtonManualOuterColor(it.toInt())
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_SOUND_ENABLED -> ifSet<Boolean>(
                    param
                ) {
                    // Stored on the view model, which is attached to the view afterwards.
                    viewModel.shutterSoundEnabled = it
                }
                else -> {}
            }
        }
    }

    /**
     * Replaces the whole map rather than merging with earlier settings.
     */
    private fun setConfiguration(configuration: Map<String, Any>) {
        this.componentConfiguration = configuration
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Other request codes are ignored, and the superclass implementation is not called.
        if (requestCode == NFBaseActivity.CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings go to the view and view models before attachment, so the view starts observing
        // already-configured state.
        applyConfiguration()
        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only keys named by the enum are copied and extra bundle entries are dropped. The !!
        // throws if a listed key maps to null.
        arguments?.getBundle("CUSTOM_CONFIGURATION")?.let { bundle ->
            val configuration = HashMap<String, Any>()
            MultipleObjectsDetectorConfigurationParams.values()
                .filter { bundle.containsKey(it.key) }
                .forEach { configuration[it.key] = bundle.getSerializable(it.key)!! }
            setConfiguration(configuration)
        }

        // These collectors live in the fragment's lifecycleScope, so they run from onCreate until
        // the fragment is destroyed rather than following the view's lifecycle.
        permissionViewModel.cameraPermissionGranted
            .onEach { viewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)
        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)
        permissionViewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the activity's inflater instead of the supplied one, so !! throws if the fragment
        // is not attached. attachToRoot is false because the fragment manager adds the returned
        // view.
        return activity?.layoutInflater?.inflate(
            R.layout.gallero_sdk_fragment_multiple_objects_detector,
            container,
            false
        )!!.apply {
            cameraView = findViewById(R.id.multipleObjectsDetectorView)
            // The camera is initialised with base UI settings here, and the per-key overrides are
            // layered on later in onViewCreated.
            cameraView.initCameraView(getCameraUiSettings())
        }
    }

    private fun handleNavigation(navigationEvent: Event) {
        // The cast runs for every event, including cancel, so the host must be a
        // BaseMultipleObjectsDetectorActivity or this throws.
        val activity = requireActivity() as BaseMultipleObjectsDetectorActivity
        // Events matching none of the branches are silently ignored.
        if (navigationEvent is CommonNavigationEvent.Cancel)
            cancel()
        else if (navigationEvent is CommonNavigationEvent.InvalidLicense)
            cancelWithInvalidLicense()
        else if (navigationEvent is BusinessCardsScannerNavigationEvent.SaveAndFinish)
            // Hands the scanned objects to the activity, which saves them and closes the snapping
            // screen.
            activity.saveAndCloseSnapping(
                navigationEvent.snappedObjects
            )
        else if (navigationEvent is PermissionEvents.RequestCameraPermission) {
            activity.tryAskCameraPermission()
        } else if (navigationEvent is PermissionEvents.ShowCameraPermissionSetting) {
            activity.activateCameraPermission()
        }
    }

    /**
     * Because T is reified, the cast below is checked at runtime. A value of the wrong type, such
     * as a String stored for a color key, throws ClassCastException instead of being skipped.
     */
    private inline fun <reified T> ifSet(param: MultipleObjectsDetectorConfigurationParams, block: (T) -> Unit) {
        if (componentConfiguration.containsKey(param.key)) {
            block(componentConfiguration[param.key]!! as T)
        }
    }


}

/*
 * Runs a camera screen that recognizes medical certificates and returns the result to the activity
 * that started it. Setup copies an optional custom configuration from the intent into a helper,
 * inflates the layout, collects flows from the camera and permission view models in
 * lifecycleScope, then reads default strings and applies every configuration parameter. Navigation
 * events from both view models go through one handler, which cancels, asks for permission or
 * finishes with the scanned result. Camera permission is checked again on every resume and on
 * every retry.
 */
package io.gallero.sdk.ui.view.mc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationHelper
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfigurationParams
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialog
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogInterface
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the error dialog callback interface, whose retry resets the recognizer through the
 * view model and checks camera permission again.
 */
abstract class BaseMedicalCertificateRecognizerActivity : NFBaseActivity(), MedicalCertificateErrorDialogInterface {

    /**
     * Both view models are built lazily from this factory on first access, so it must be injected
     * before onCreateWithConfiguration first reads either of them.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Holds the custom configuration set during creation until applyConfiguration pushes it onto
     * the view model, camera view, scanner and dialog config.
     */
    private val configurationHelper = MedicalCertificateRecognizerConfigurationHelper()

    private val viewModel: MedicalCertificateCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private lateinit var mcCameraView: MedicalCertificateCameraView

    private lateinit var medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    /**
     * Null while no dialog is shown, so a hide request after a dismissal does nothing and a new
     * dialog is built for each show.
     */
    private var medicalCertificateErrorDialog: MedicalCertificateErrorDialog? = null

    /**
     * Calls the helper once per parameter and passes all targets, so the helper chooses which
     * object each value is written to.
     */
    private fun applyConfiguration(scanner: MedicalCertificateRecognizer) {
        MedicalCertificateRecognizerConfigurationParams.values().forEach { param ->
            configurationHelper.applyConfigurationValue(param, viewModel, mcCameraView, scanner, this, medicalCertificateErrorDialogConfig)
        }
    }

    /**
     * Resolves a theme attribute to a resource id, recycles the TypedArray even if the lookup
     * throws, and then reads the boolean. If the theme doesn't define the attribute, the id is 0
     * and getBoolean throws Resources.NotFoundException.
     */
    private fun getBool(context: Context, @AttrRes booleanAttr: Int): Boolean {
        val resources = context.resources
        val array = context.obtainStyledAttributes(intArrayOf(booleanAttr))
        val resId = try {
            array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }
        return resources.getBoolean(resId)
    }

    /**
     * Same lookup as getBool, but reads a color. The same 0-id edge case applies to
     * ContextCompat.getColor.
     */
    @ColorInt
    private fun getColor(context: Context, @AttrRes colorAttr: Int): Int {

        val array = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resId = try {
            array.getResourceId(0, 0)
        } finally {
            array.recycle()
        }
        return ContextCompat.getColor(context, resId)
    }

    /**
     * Event types not listed here are ignored.
     */
    private fun handleNavigation(navigationEvent: Event) = when (navigationEvent) {
        is CommonNavigationEvent.Cancel -> cancel()
        is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
        is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
        is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        is MedicalCertificateNavigationEvent.MedicalCertificateScanned -> processScannedResult(navigationEvent.rtuResult)
        else -> {}
    }

    /**
     * Returns the wrapped result under the "rtuResult" extra with RESULT_OK and closes the screen.
     */
    private fun processScannedResult(
        result: ResultWrapper<MedicalCertificateRecognizerResult>
    ) {
        val resultIntent = Intent().apply {
            putExtra("rtuResult", result)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Sets defaults from string resources and a filled black button with white text, because
     * useInverse is false. This must run before applyConfiguration, since it initializes the
     * lateinit dialog config and lets custom values overwrite these defaults.
     */
    private fun readDefaultValues() {

        val title = getString(R.string.gallero_sdk_mc_error_title)
        val message = getString(R.string.gallero_sdk_mc_error_message)
        val buttonLabel = getString(R.string.gallero_sdk_mc_error_button)
        val buttonColor = Color.BLACK
        val buttonLabelColor = Color.WHITE
        val useInverse = false

        val startScanning = getString(R.string.gallero_sdk_mc_start_scanning)
        val scanning = getString(R.string.gallero_sdk_mc_scanning)
        val processing = getString(R.string.gallero_sdk_mc_processing)
        val capturing = getString(R.string.gallero_sdk_mc_capturing)

        medicalCertificateErrorDialogConfig = MedicalCertificateErrorDialogConfig(
            dialogTitle = title,
            dialogMessage = message,
            okButtonText = buttonLabel,
            accentColor = buttonColor,
            isButtonFilled = !useInverse,
            filledButtonTextColor = buttonLabelColor
        )

        viewModel.setHintValues(
            MedicalCertificateUserGuidanceStrings(
                startScanning = startScanning,
                scanning = scanning,
                capturing = capturing,
                processing = processing
            )
        )
    }

    override fun onRetry() {
        viewModel.onRetryClicked()
        permissionViewModel.checkPermission()
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {

        // Only keys that match a known configuration parameter are copied, and parameters whose
        // stored value is null are skipped.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.apply {
            val config = HashMap<String, Serializable>()
            MedicalCertificateRecognizerConfigurationParams.values().filter { key ->
                containsKey(key.key)
            }.forEach { param ->
                getSerializable(param.key)?.let { value -> config[param.key] = value }
            }
            configurationHelper.setConfiguration(config)
        }

        setContentView(R.layout.gallero_sdk_activity_mc_camera)
        super.onCreate(savedInstanceState)

        viewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)

        // Whether permission is granted decides whether the camera counts as open.
        permissionViewModel.cameraPermissionGranted.onEach { permissionGranted ->
            viewModel.cameraOpened.value = permissionGranted
        }.launchIn(lifecycleScope)

        viewModel.showErrorDialog.onEach { shouldShow ->
            if (shouldShow) {
                // Skips creating a dialog while one is still visible, so repeated true values
                // don't stack dialogs.
                if (medicalCertificateErrorDialog?.isVisible == true) return@onEach
                medicalCertificateErrorDialog = MedicalCertificateErrorDialog.newInstance(medicalCertificateErrorDialogConfig)
                medicalCertificateErrorDialog?.show(supportFragmentManager, "ErrorDialog")
            } else {
                medicalCertificateErrorDialog?.dismiss()
                medicalCertificateErrorDialog = null
            }
        }.launchIn(lifecycleScope)

        mcCameraView = findViewById(R.id.mcCameraView)
        mcCameraView.initCameraView(cameraUiSettings)
        // Each auto-snap trigger is forwarded to the view model, which drives the capture step.
        mcCameraView.snappingCallback = object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                viewModel.onSnapping()
                return false
            }
        }

        // Runs after mcCameraView is assigned and before applyConfiguration, because
        // applyConfiguration reads both the view and the dialog config.
        readDefaultValues()

        applyConfiguration(viewModel.scanner)

        // The view model and permission view model are attached only after configuration, so the
        // view starts with the configured values.
        mcCameraView.attachViewModel(viewModel)

        mcCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onPause() {
        // Pauses the view model before the base class handles onPause.
        viewModel.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted from system settings is picked up when the
        // user returns.
        permissionViewModel.checkPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the camera request code is handled; the permission view model reads the new
            // permission state itself.
            CAMERA_PERMISSION_REQUEST_CODE -> {
                permissionViewModel.cameraPermissionChanged()
            }
        }
    }

}

/*
 * Runs a license plate camera screen and returns a scan the user has confirmed as this activity's
 * result. onCreateWithConfiguration copies any custom values from the launching intent into the
 * configuration helper. It then sets the layout and subscribes to the navigation and permission
 * flows of both view models. Next it builds the confirmation dialog config from strings and theme
 * attributes, and applies every configuration parameter. A scanned result opens the confirmation
 * dialog: confirming it finishes with RESULT_OK, while rejecting it restarts scanning.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationHelper
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfigurationParams
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialog
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateConfirmationDialogInterface
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Both view models are built lazily through factory, so it must be injected before
 * onCreateWithConfiguration first touches viewModel; otherwise lateinit access throws.
 */
abstract class BaseLicensePlateScannerActivity : NFBaseActivity(),
    LicensePlateConfirmationDialogInterface {
    private companion object {
        @Deprecated("")
        private const val CONFIRMATION_DIALOG_TAG = "LicensePlateConfirmationFragmentTAG"
    }

    /**
     * Receives the intent's custom values before applyConfiguration runs, so those values are in
     * place when each parameter is applied.
     */
    private val configurationHelper = LicensePlateScannerConfigurationHelper()
    @Inject lateinit var factory: ViewModelProvider.Factory
    /**
     * Both lateinit fields are assigned in onCreateWithConfiguration, and applyConfiguration reads
     * them, so it can only run after both assignments.
     */
    private lateinit var licensePlateCameraView: LicensePlateCameraView
    private lateinit var confirmationDialogConfig: LicensePlateDialogConfig

    /**
     * Walks every LicensePlateScannerConfigurationParams value and hands each one the same
     * targets: view model, camera view, scanner, dialog config and this activity.
     */
    private fun applyConfiguration(recognizer: LicensePlateScanner) {
        LicensePlateScannerConfigurationParams.values().forEach {
            configurationHelper.applyConfigurationValue(
                it,
                viewModel,
                licensePlateCameraView,
                recognizer,
                confirmationDialogConfig,
                this
            )
        }
    }

    /**
     * Created on first access, which happens when its navEvents flow is subscribed after
     * super.onCreate.
     */
    private val viewModel: LicensePlateScannerCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    /**
     * Callers read the result back under the "rtuResult" extra.
     */
    private fun buildResultIntent(result: LicensePlateScannerResult): Intent {
        return Intent().apply {
            putExtra("rtuResult", result)
        }
    }

    override fun onCreateWithConfiguration(savedInstanceState: Bundle?) {
        // Only keys matching a configuration parameter are copied. For example, a bundle with one
        // matching key and one unrelated key gives a map with one entry. A matching key whose
        // value is null is skipped, and with no bundle the helper is left untouched.
        val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        if (bundle != null) {
            val customConfiguration: MutableMap<String, Serializable> = mutableMapOf()
            val params: List<LicensePlateScannerConfigurationParams> = LicensePlateScannerConfigurationParams.values().filter {
                bundle.containsKey(it.key)
            }
            params.forEach {
                bundle.getSerializable(it.key)?.let { serializable ->
                    customConfiguration[it.key] = serializable
                }
            }
            configurationHelper.setConfiguration(customConfiguration)
        }
        setContentView(R.layout.gallero_sdk_activity_license_plate_camera)
        super.onCreate(savedInstanceState)
        // All three collectors run in lifecycleScope, so they stop when the activity is destroyed.
        viewModel.navEvents.onEach { navigationEvent ->
            handleNavigation(navigationEvent)
        }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach {
            handleNavigation(it)
        }.launchIn(lifecycleScope)
        // Mirrors the latest permission state into cameraOpened, so the camera state follows
        // permission grants and revocations.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        licensePlateCameraView = findViewById(R.id.licensePlateCameraView)
        licensePlateCameraView.initCameraView(cameraUiSettings)
        val confirmationDialogTitle = getString(R.string.license_plate_confirmation_dialog_title)
        val confirmationDialogMessage =
            getString(R.string.license_plate_confirmation_dialog_message)
        val confirmationDialogConfirm =
            getString(R.string.license_plate_confirmation_dialog_confirm)
        val confirmationDialogRetry = getString(R.string.license_plate_confirmation_dialog_retry)

        // Dialog styling comes from theme attributes resolved through getColor and getBool below.
        val confirmationDialogAccentColor = getColor(this,
            R.attr.license_plate_confirmation_dialog_accent_color
        )
        val confirmationDialogConfirmButtonFilled = getBool(this,
            R.attr.license_plate_confirmation_dialog_confirm_button_filled
        )
        val confirmationDialogConfirmButtonFilledTextColor = getColor(this,
            R.attr.license_plate_confirmation_dialog_confirm_button_filled_text_color
        )
        confirmationDialogConfig = LicensePlateDialogConfig(
            confirmationDialogTitle,
            confirmationDialogMessage,
            confirmationDialogConfirm,
            confirmationDialogRetry,
            confirmationDialogAccentColor,
            confirmationDialogConfirmButtonFilled,
            confirmationDialogConfirmButtonFilledTextColor
        )
        // Runs only after the camera view and dialog config exist, because the parameters are
        // applied to both.
        applyConfiguration(viewModel.scanner)
        licensePlateCameraView.attachViewModel(viewModel)
        licensePlateCameraView.attachPermissionViewModel(permissionViewModel)
    }

    /**
     * Resolves the attribute to a resource id, recycling the TypedArray even if the lookup fails.
     * If the theme lacks the attribute, the id is 0 and Resources.getBoolean throws
     * NotFoundException.
     */
    private fun getBool(context: Context, booleanAttr: Int): Boolean {
        val resources: Resources = context.resources
        val a: TypedArray = context.obtainStyledAttributes(intArrayOf(booleanAttr))
        val resourceId = try {
            a.getResourceId(0, 0)
        } finally {
            a.recycle()
        }
        return resources.getBoolean(resourceId)
    }

    /**
     * Same lookup as getBool; an unset attribute gives id 0, which ContextCompat.getColor cannot
     * resolve.
     */
    private fun getColor(context: Context, colorAttr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resourceId = try {
            a.getResourceId(0, 0)
        } finally {
            a.recycle()
        }
        return ContextCompat.getColor(context, resourceId)
    }

    /**
     * Events that match none of these branches are ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
            is LicensePlateNavigationEvent.LicensePlateScanned -> processScannedResult(navigationEvent.rtuResult)
        }
    }

    /**
     * Sets RESULT_OK with the result intent before finishing, so the caller receives the confirmed
     * scan.
     */
    override fun onLicensePlateConfirmed(result: LicensePlateScannerResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    /**
     * The activity stays open and the view model resumes scanning.
     */
    override fun onLicensePlateRejected() {
        viewModel.onRestartScanning()
    }

    /**
     * The scanner is paused before the base class handles onPause.
     */
    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    /**
     * Only the camera request code triggers a re-read of the permission state; other request codes
     * go only to the base class.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, so a permission changed while the activity was in the
        // background is picked up.
        permissionViewModel.checkPermission()
    }

    /**
     * Marks confirmation as pending before showing the dialog, and both steps run on the UI thread
     * whatever thread delivered the event.
     */
    private fun processScannedResult(result: LicensePlateScannerResult) {
        runOnUiThread {
            viewModel.onResultConfirmationPending()
            val dialog = LicensePlateConfirmationDialog.newInstance(confirmationDialogConfig, result)
            dialog.show(supportFragmentManager, CONFIRMATION_DIALOG_TAG)
        }
    }
}

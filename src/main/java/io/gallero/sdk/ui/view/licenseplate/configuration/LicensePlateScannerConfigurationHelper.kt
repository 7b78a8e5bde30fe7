/*
 * Holds a string-keyed configuration map and, one parameter at a time, pushes its values into the
 * license plate camera view's bindings, the view model, the scanner and a confirmation dialog
 * config. Call setConfiguration first, then applyConfigurationValue once for each parameter to
 * apply. Most branches do nothing when the parameter's key is missing from the map. The top bar
 * button color branch is the exception: it runs every time and falls back to resource colors. Each
 * value is cast to the type its parameter expects, so a wrongly typed entry throws
 * ClassCastException at apply time.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.licenseplate.LicensePlateScanStrategy
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.LicensePlateCameraView
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig

internal class LicensePlateScannerConfigurationHelper {

    /**
     * Starts empty, so every guarded branch of applyConfigurationValue is a no-op until
     * setConfiguration supplies a map.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Resolves a theme attribute to the color it points at. The attribute is first mapped to a
     * resource id, with 0 when it is unset, and that id is then looked up through ContextCompat.
     * An unset attribute therefore leads to a lookup of id 0, which fails with
     * Resources.NotFoundException.
     */
    private fun Context.getColor(@AttrRes attrColor: Int): Int {
        val typedValue = obtainStyledAttributes(intArrayOf(attrColor))
        val themeColor = try {
            typedValue.getResourceId(0, 0)
        } finally {
            // Recycling in finally releases the TypedArray even when getResourceId throws.
            typedValue.recycle()
        }

        return ContextCompat.getColor(this, themeColor)
    }

    /**
     * Applies the single parameter `value` using the map stored by setConfiguration. For
     * TOP_BAR_BACKGROUND_COLOR, `context` must be an Activity because that branch casts it to
     * reach the window.
     */
    internal fun applyConfigurationValue(
        value: LicensePlateScannerConfigurationParams,
        viewModel: LicensePlateScannerCameraViewModel,
        view: LicensePlateCameraView,
        licensePlateScanner: LicensePlateScanner,
        confirmationDialogConfig: LicensePlateDialogConfig,
        context: Context

    ) {
        // Scoping to the binding lets cameraTopToolbar, flashIcon, cancelView and finderOverlay
        // resolve without a prefix. The permission and description widgets are still reached
        // through view.
        with(view.binding) {
            when (value) {
                LicensePlateScannerConfigurationParams.FLASH_ENABLED -> {
                    checkIfValuePresented(value) {
                        viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                    }
                }
                LicensePlateScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    checkIfValuePresented(value) {
                        view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                    }
                }
                LicensePlateScannerConfigurationParams.CAMERA_MODULE -> {
                    checkIfValuePresented(value) {
                        view.setCameraModule(configuration[value.key] as CameraModule)
                    }
                }
                LicensePlateScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(value) {
                        val uiColor = configuration[value.key] as Int
                        // A non-Activity context makes this cast throw, while a null window just
                        // skips the status bar styling.
                        val window = (context as Activity).window
                        window?.apply {
                            // This flag is what lets the window draw the statusBarColor set on the
                            // next line.
                            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            statusBarColor = uiColor
                            // Status bar icons become dark only on light backgrounds. White
                            // (luminance 1.0) is above 0.5 and sets the light-status-bar flag.
                            // Black (0.0) leaves systemUiVisibility untouched. Assigning the flag
                            // replaces any other visibility flags already set on decorView.
                            if (ColorUtils.calculateLuminance(uiColor) > 0.5) {
                                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        }
                        cameraTopToolbar.setBackgroundColor(uiColor)
                        view.permissionBinding.cameraPermissionView.setBackgroundColor(uiColor)
                    }
                }
                // Both parameters share one branch with no presence check. Applying either one
                // rebuilds the same state list from both keys, using the defaults for whichever
                // key is absent.
                LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
                LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val uiColor = if (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key))
                        configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                    else
                        ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)

                    val uiColorInactive = if (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                        configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    else
                        ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)

                    // A ColorStateList picks the first entry whose states match. A pressed view
                    // gets the active color whether or not it is checked, a checked view also gets
                    // the active color, and an unchecked, unpressed view gets the inactive color.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ), intArrayOf(
                            uiColor,
                            uiColor,
                            uiColorInactive
                        )
                    )

                    flashIcon.setColorFilter(colorStateList)
                    cancelView.setColorFilter(colorStateList, uiColor)
                    // The permission screen widgets take only the active color, not the state
                    // list.
                    view.permissionBinding.cameraPermissionDescription.setTextColor(uiColor)
                    view.permissionBinding.enableCameraBtn.setTextColor(uiColor)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(uiColor)
                }
                LicensePlateScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                    checkIfValuePresented(value) {
                        // Sets the color of the area outside the finder.
                        finderOverlay.overlayColor = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    checkIfValuePresented(value) {
                        view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                    }
                }
                LicensePlateScannerConfigurationParams.FINDER_LINE_COLOR -> {
                    checkIfValuePresented(value) {
                        finderOverlay.strokeColor = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                    checkIfValuePresented(value) {
                        // The width must be stored as an Int, so a Float or Long entry fails the
                        // cast.
                        finderOverlay.strokeWidth = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        cancelView.setText(configuration[value.key] as String)
                    }
                }

                LicensePlateScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                    checkIfValuePresented(value) {
                        // The stored value is used as a drawable resource id, not as a drawable.
                        cancelView.setImageDrawableResource(configuration[value.key] as Int)
                    }
                }
                LicensePlateScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    checkIfValuePresented(value) {
                        view.permissionBinding.cameraPermissionDescription.setText(configuration[value.key] as String)
                    }
                }
                LicensePlateScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        view.permissionBinding.enableCameraBtn.setText(configuration[value.key] as String)
                    }
                }

                LicensePlateScannerConfigurationParams.MIN_EQUAL_FRAMES_RESULTS_COUNT -> {
                    checkIfValuePresented(value) {
                        // Scanner tuning values go straight onto the scanner instance passed in,
                        // so they affect that instance only.
                        licensePlateScanner.minimumNumberOfRequiredFramesWithEqualScanResult =
                            configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {
                    checkIfValuePresented(value) {
                        licensePlateScanner.maximumNumberOfAccumulatedFrames = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    checkIfValuePresented(value) {
                        // One flag controls capitalization of both the enable camera button and
                        // the cancel view.
                        val areAllCaps = configuration[value.key] as Boolean
                        view.permissionBinding.enableCameraBtn.setAllCaps(areAllCaps)
                        cancelView.setAllCaps(areAllCaps)
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_TITLE -> {
                    checkIfValuePresented(value) {
                        // The dialog entries only write fields of the shared
                        // confirmationDialogConfig object and create no dialog here.
                        confirmationDialogConfig.dialogTitle = configuration[value.key] as String
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_MESSAGE -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.dialogMessage = configuration[value.key] as String
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.confirmButtonText = configuration[value.key] as String
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.retryButtonText = configuration[value.key] as String
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_ACCENT_COLOR -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.accentColor = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.isButtonFilled = configuration[value.key] as Boolean
                    }
                }
                LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR -> {
                    checkIfValuePresented(value) {
                        confirmationDialogConfig.filledButtonTextColor = configuration[value.key] as Int
                    }
                }
                LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT -> {
                    checkIfValuePresented(value) {
                        // The hint text lives in the description binding, not the main binding
                        // that `with` scopes.
                        view.descriptionBinding.finderDescription.setText(configuration[value.key] as String)
                    }
                }
                LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                    checkIfValuePresented(value) {
                        view.descriptionBinding.finderDescription.setTextColor(configuration[value.key] as Int)
                    }
                }
                LicensePlateScannerConfigurationParams.SCAN_STRATEGY -> {
                    checkIfValuePresented(value) {
                        // The value must already be a LicensePlateScanStrategy instance; a name
                        // string fails the cast.
                        licensePlateScanner.scanStrategy = configuration[value.key] as LicensePlateScanStrategy
                    }
                }
                LicensePlateScannerConfigurationParams.SIGNIFICANT_SHAKE_DELAY -> {
                    checkIfValuePresented(value) {
                        // The delay must be boxed as a Long. A value of 500 stored as an Int fails
                        // the cast, while 500L works.
                        view.setSignificantShakeDelay(configuration[value.key] as Long)
                    }
                }
            }
        }
    }

    /**
     * Stores the reference, replacing the old map rather than merging into it. Later changes to a
     * mutable map passed here are seen by subsequent apply calls.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Runs block only when the parameter's key is present, returning true in that case and null
     * otherwise. Every caller ignores the result. Because the map's values are non-null, a present
     * key always yields a value for the block to cast.
     */
    private fun checkIfValuePresented(
        value: LicensePlateScannerConfigurationParams,
        block: Any.() -> Unit
    ): Boolean? =
        configuration.containsKey(value.key).takeIf { it }?.also {
            // The block's receiver is the Boolean true from containsKey. The callers' lambdas do
            // not use it.
            block(it)
        }
}

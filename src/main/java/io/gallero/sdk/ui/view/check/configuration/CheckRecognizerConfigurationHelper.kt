/*
 * Applies a map of check-scanner settings to a CheckCameraView, its CheckCameraViewModel and the
 * hosting window. The map arrives whole through setConfiguration and is kept until it is replaced.
 * Each call to applyConfigurationValue then handles one CheckRecognizerConfigurationParams entry,
 * looking up its value by that entry's key. Most entries act only when their key is in the map:
 * they cast the stored value to the type the entry needs and pass it to a view, binding or
 * view-model setter. The top bar button colors differ: either of their two entries applies both
 * colors on every call, using library colors for any that are missing.
 */
package io.gallero.sdk.ui.view.check.configuration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.check.entity.RootDocumentType
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.check.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.check.CheckCameraView
import io.gallero.sdk.ui.view.check.CheckCameraViewModel

class CheckRecognizerConfigurationHelper {

    /**
     * Keyed by each parameter's key. A value must have the exact type its branch casts to, or
     * applying that parameter throws ClassCastException. The map starts empty, so no guarded entry
     * is applied until setConfiguration supplies one.
     */
    internal var configuration: Map<String, Any> = HashMap()

    @ColorInt
    private fun getColor(context: Context, @AttrRes colorAttr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resourceId = try {
            a.getResourceId(0, 0)
        } finally {
            a.recycle()
        }
        return ContextCompat.getColor(context, resourceId)
    }

    /**
     * Applies one parameter and reads the map at call time, so setConfiguration must run first for
     * its values to be seen. The block given to checkIfValuePresented receives the Boolean result
     * of the key check, not the stored value, so each branch reads configuration again by key.
     */
    @SuppressLint("ResourceAsColor")
    internal fun applyConfigurationValue(
            value: CheckRecognizerConfigurationParams,
            viewModel: CheckCameraViewModel,
            view: CheckCameraView,
            context: Context
    ) {
        val binding = view.binding
        when (value) {
            CheckRecognizerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(value) {
                viewModel.setFlashEnabled(configuration[value.key] as Boolean)
            }
            CheckRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }
            CheckRecognizerConfigurationParams.CAMERA_MODULE -> checkIfValuePresented(value) {
                view.setCameraModule(configuration[value.key] as CameraModule)
            }

            CheckRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                val intValue = configuration[value.key] as Int

                // The context must be an Activity, or this cast throws; the window may still be
                // null, so each window call is null-safe.
                val window: Window? = (context as Activity).window

                window?.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = intValue

                // A bright color switches the status bar to dark icons. White has luminance 1.0,
                // which is above 0.5, so the flag is set; black at 0.0 is skipped. The assignment
                // replaces every systemUiVisibility flag, and a dark color leaves the earlier
                // value in place.
                if (ColorUtils.calculateLuminance(intValue) > 0.5) {
                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }

                binding.cameraTopToolbar.setBackgroundColor(intValue)
                view.permissionBinding.cameraPermissionView.setBackgroundColor(intValue)
            }
            CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR
            -> {
                // This branch serves both button-color parameters and has no key check. Each color
                // falls back to its resource when absent, so applying either parameter sets both
                // colors. For example, with only TOP_BAR_BUTTONS_COLOR set, pressed and checked
                // states use that color and unchecked uses the inactive resource.
                val intValue = if (configuration.containsKey(CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    configuration[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)

                val intValueInactive = if (configuration.containsKey(CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    configuration[CheckRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)

                // ColorStateList picks the first row a view's state matches, so a pressed but
                // unchecked icon gets the active color because the pressed row comes first.
                val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_pressed), // pressed
                        intArrayOf(android.R.attr.state_checked), // checked
                        intArrayOf(-android.R.attr.state_checked)  // unchecked
                )

                // Colors line up by index with the state rows: active for pressed and checked,
                // inactive for unchecked. Only the flash icon uses the list; the other views get
                // the active color alone.
                val colors = intArrayOf(intValue, intValue, intValueInactive)
                val colorStateList = ColorStateList(colorStates, colors)
                binding.flashIcon.setColorFilter(colorStateList)
                binding.cancelBtn.setTextColor(intValue)
                view.permissionBinding.cameraPermissionDescription.setTextColor(intValue)
                view.permissionBinding.enableCameraBtn.setTextColor(intValue)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(intValue)
            }
            CheckRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
                view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
            }
            CheckRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                binding.cancelBtn.setText(configuration[value.key] as String)
            }
            CheckRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value) {
                view.permissionBinding.cameraPermissionDescription.setText(configuration[value.key] as String)
            }
            CheckRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value) {
                view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
            }
            // One flag drives both the enable-camera button and the cancel button.
            CheckRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                val isUseAllCaps = configuration[value.key] as Boolean
                view.permissionBinding.enableCameraBtn.isAllCaps = isUseAllCaps
                binding.cancelBtn.isAllCaps = isUseAllCaps
            }
            // Any hint left null in the supplied strings is filled from the library's string
            // resources, so the view model receives four non-null hints.
            CheckRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES -> checkIfValuePresented(value) {
                (configuration[value.key] as CheckUserGuidanceStrings).let { stringValues ->
                    viewModel.setHintValues(
                            CheckUserGuidanceStrings(
                                    startScanning = stringValues.startScanning ?: context.getString(R.string.gallero_sdk_check_start_scanning),
                                    scanning = stringValues.scanning ?: context.getString(R.string.gallero_sdk_check_scanning),
                                    capturing = stringValues.capturing ?: context.getString(R.string.gallero_sdk_check_capturing),
                                    processing = stringValues.processing ?: context.getString(R.string.gallero_sdk_check_processing)
                            )
                    )
                }
            }
            CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                // Tints the hint's existing background drawable instead of replacing it.
                view.binding.hint.backgroundTintList =
                        ColorStateList.valueOf(configuration[CheckRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] as Int)
            }
            CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> checkIfValuePresented(value) {
                view.binding.hint.setTextColor(ColorStateList.valueOf(configuration[CheckRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] as Int))
            }
            CheckRecognizerConfigurationParams.FINDER_LINE_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
            }
            CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO -> checkIfValuePresented(value) {
                // The single configured ratio is wrapped in a one-element list.
                binding.finderOverlay.setRequiredAspectRatios(listOf(configuration[CheckRecognizerConfigurationParams.FINDER_ASPECT_RATIO.key] as AspectRatio))
            }
            CheckRecognizerConfigurationParams.FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
                binding.finderOverlay.strokeWidth = (configuration[value.key] as Int)
            }
            CheckRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
                binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
            }
            CheckRecognizerConfigurationParams.ACCEPTED_CHECK_STANDARDS -> checkIfValuePresented(value) {
                // The element type of this cast is unchecked, so a list of another element type is
                // not caught here; the stored value must be an ArrayList, not just any List.
                val acceptedCheckStandards = configuration[value.key] as ArrayList<RootDocumentType>
                viewModel.setAcceptedCheckStandards(acceptedCheckStandards)
            }
            CheckRecognizerConfigurationParams.CAPTURE_HIGH_RESOLUTION_IMAGE -> checkIfValuePresented(value) {
                viewModel.setCaptureHighResolutionImage(configuration[value.key] as Boolean)
            }
        }
    }

    /**
     * Replaces the whole map and drops earlier settings. It applies nothing by itself, so
     * applyConfigurationValue must be called afterwards for each parameter to take effect.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    // Runs the block only when the configuration holds a value for the given parameter
    private fun checkIfValuePresented(value: CheckRecognizerConfigurationParams, block: (param: Any) -> Unit): Boolean? =
            configuration.containsKey(value.key).takeIf { it }?.also { block(it) }
}

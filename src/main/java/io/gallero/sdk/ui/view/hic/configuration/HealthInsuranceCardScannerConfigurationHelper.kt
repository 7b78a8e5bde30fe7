/*
 * Copies optional settings from a string-keyed map onto the health insurance card camera screen,
 * which covers the camera view, its child bindings, the hosting window and the view model. A
 * caller fills `configuration` and then calls applyConfigurationValue once the binding exists.
 * That call visits every enum constant in declaration order and looks up the constant's key in the
 * map. Missing keys leave the view's own defaults in place, except the top-bar button color, which
 * falls back to the accent color. Each value is cast to the type its setting expects, so a value
 * of the wrong type throws a ClassCastException.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

/**
 * Converter of [HealthInsuranceCardScannerConfigurationParams] to [HealthInsuranceCardCameraView] configuration,
 * supported options are defined in [HealthInsuranceCardScannerConfigurationParams]
 *
 * @see HealthInsuranceCardScannerConfigurationParams
 */

class HealthInsuranceCardScannerConfigurationHelper {

    /**
     * Keys are the `key` strings of HealthInsuranceCardScannerConfigurationParams, and each value
     * must have the type that key is cast to below. Changing this map after
     * applyConfigurationValue has run has no effect until that method is called again.
     */
    var configuration: Map<String, Any> = hashMapOf()

    /**
     * Inside `with(binding.hicCameraView)`, unqualified names such as setCameraModule,
     * cameraBinding, permissionBinding and context resolve against the camera view. The activity
     * argument is used only for the fallback accent color, because the window is taken from the
     * view's context.
     */
    fun applyConfigurationValue(activity: Activity, binding: GalleroSdkActivityHicCameraBinding, viewModel: HealthInsuranceCardCameraViewModel) {
        HealthInsuranceCardScannerConfigurationParams.values().forEach { value ->
            with(binding.hicCameraView) {
                // If the value of the key is stored into the map, then we put it into the respective view. Otherwise,
                //  we use default value of respective view
                when (value) {
                    HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED -> {
                        // The flash flag goes to the view model rather than the view.
                        checkIfValuePresented(value) { viewModel.flashEnabled = configuration[value.key] as Boolean }
                    }
                    HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        checkIfValuePresented(value) { setCameraOrientationMode(configuration[value.key] as CameraOrientationMode) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE -> {
                        checkIfValuePresented(value) { setCameraModule(configuration[value.key] as CameraModule) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                        checkIfValuePresented(value) { setCameraPreviewMode(configuration[value.key] as CameraPreviewMode) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(value) {
                            val color = configuration[value.key] as Int
                            // The view's context is cast to Activity, so this throws if the view
                            // is hosted in a context that is not an Activity.
                            val window = (context as Activity).window
                            // Android applies statusBarColor only when the window draws its own
                            // system bar backgrounds, so this flag is set first.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = color

                            // A luminance above 0.5 counts as a light color and switches the
                            // status bar to dark icons. For example, white has luminance 1.0 and
                            // gets dark icons, while black has 0.0 and keeps the current icons.
                            // The assignment replaces every other systemUiVisibility flag on the
                            // decor view.
                            if (ColorUtils.calculateLuminance(color) > 0.5) {
                                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }

                            // set top bar background color
                            cameraBinding.cameraTopToolbar.setBackgroundColor(color)
                            // set camera permission background color
                            permissionBinding.cameraPermissionView.setBackgroundColor(color)
                        }
                    }
                    HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        // Unlike the other entries, this one is applied even when the key is
                        // absent, so the buttons are always recolored.
                        val color = if (configuration.containsKey(value.key)) {
                            configuration[value.key] as Int
                        } else {
                            ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                        }
                        cameraBinding.flashIcon.setColorFilter(color)
                        cameraBinding.cancelView.setColorFilter(color, color)
                        // top bar buttons color for permission view
                        permissionBinding.cameraPermissionDescription.setTextColor(color)
                        permissionBinding.enableCameraBtn.setTextColor(color)
                        permissionBinding.cameraPermissionIcon.setColorFilter(color)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                        checkIfValuePresented(value) { cameraBinding.finderOverlay.setOverlayColor(configuration[value.key] as Int) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR -> {
                        checkIfValuePresented(value) { cameraBinding.finderOverlay.setStrokeColor(configuration[value.key] as Int) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                        checkIfValuePresented(value) { descriptionBinding.finderDescription.setTextColor(configuration[value.key] as Int) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT -> {
                        // The three detection status texts are stored on the camera view rather
                        // than shown here.
                        checkIfValuePresented(value) { binding.hicCameraView.detectionStatusFailedDetectionText = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT -> {
                        checkIfValuePresented(value) { binding.hicCameraView.detectionStatusFailedValidationText = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT -> {
                        checkIfValuePresented(value) { binding.hicCameraView.detectionStatusSuccessText = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                        checkIfValuePresented(value) { cameraBinding.finderOverlay.setStrokeWidth(configuration[value.key] as Int) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        checkIfValuePresented(value) { cameraBinding.cancelView.text = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                        checkIfValuePresented(value) { cameraBinding.cancelView.setImageDrawableResource(configuration[value.key] as Int) }
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT -> {
                        checkIfValuePresented(value) {
                            descriptionBinding.finderDescription.text = configuration[value.key] as String
                            // The same hint string also becomes the default detection status text,
                            // so both places show it.
                            binding.hicCameraView.detectionStatusDefaultText = configuration[value.key] as String
                        }
                    }
                    HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                        checkIfValuePresented(value) { permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                        checkIfValuePresented(value) { permissionBinding.enableCameraBtn.text = configuration[value.key] as String }
                    }
                    HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        checkIfValuePresented(value) {
                            // One Boolean sets the all-caps style of both the cancel button and
                            // the enable-camera button.
                            val enable = configuration[value.key] as Boolean
                            // set all caps to buttons
                            cameraBinding.cancelView.isAllCaps = enable
                            permissionBinding.enableCameraBtn.isAllCaps = enable
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs block only when the map contains the key. When it does, takeIf keeps `true` and apply
     * runs block with that Boolean as an unused receiver. When it does not, takeIf yields null and
     * block is skipped. A key mapped to null still passes this check, so the cast inside the block
     * then throws.
     */
    private fun checkIfValuePresented(value: HealthInsuranceCardScannerConfigurationParams, block: Any.() -> Unit) =
        configuration.containsKey(value.key).takeIf { it }?.apply(block)
}

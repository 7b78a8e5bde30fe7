/*
 * Holds a string-keyed configuration map and pushes its values onto an MRZ camera screen: the view
 * model, the camera view and its child bindings, and the activity window. setConfiguration must
 * come before applyConfiguration, because applyConfiguration reads whatever map is held at that
 * moment. Each value is cast to the type its parameter expects. A wrong type makes
 * applyConfiguration throw partway through, with the earlier parameters already applied. With the
 * default empty map, only the top bar buttons color changes anything, and it falls back to a color
 * resource.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel

class MRZScannerConfigurationHelper {
    /**
     * Replaced as a whole by setConfiguration and read by key. The keys are the key strings of
     * MRZScannerConfigurationParams.
     */
    private var configuration: Map<String, Any> = hashMapOf()
    /**
     * Stays true unless the map holds SUCCESS_BEEP_ENABLED when applyConfiguration runs.
     */
    internal var playSuccessBeep: Boolean = true

    /* ktlint-disable complexity */
    fun applyConfiguration(
        activity: Activity,
        binding: GalleroSdkActivityMrzCameraBinding,
        viewModel: MrzCameraViewModel
    ) {
        // Visits every enum constant in declaration order. Inside with(binding.mrzCameraView),
        // unqualified names such as cameraModule, cameraBinding, descriptionBinding and
        // permissionBinding resolve on the camera view.
        MRZScannerConfigurationParams.values().forEach { param ->
            with(binding.mrzCameraView) {
                when (param) {
                    MRZScannerConfigurationParams.FLASH_ENABLED -> {
                        // checkIfValuePresented runs the block only when the key exists, so an
                        // absent key leaves the current state as it is. The block's receiver is
                        // the Boolean true from containsKey, and the blocks here ignore it.
                        checkIfValuePresented(param) {
                            viewModel.flashEnabled = configuration[param.key] as Boolean
                        }
                    }

                    MRZScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                        checkIfValuePresented(param) {
                            playSuccessBeep = configuration[param.key] as Boolean
                        }
                    }

                    MRZScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        checkIfValuePresented(param) {
                            setCameraOrientationMode(configuration[param.key] as CameraOrientationMode)
                        }
                    }

                    MRZScannerConfigurationParams.CAMERA_MODULE -> {
                        checkIfValuePresented(param) {
                            cameraModule = configuration[param.key] as CameraModule
                        }
                    }

                    MRZScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                        checkIfValuePresented(param) {
                            cameraPreviewMode = configuration[param.key] as CameraPreviewMode
                        }
                    }

                    MRZScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {

                            val topBarColor = configuration[param.key] as Int

                            // Declared nullable so that the safe calls below skip the window
                            // changes when there is no window. The toolbar and permission
                            // backgrounds are still colored in that case.
                            val window: Window? = activity.window
                            // Without this flag the window does not draw the status bar
                            // background, and statusBarColor has no visible effect.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = topBarColor

                            /* if status bar color is light - change status bar icon color to dark */
                            if (ColorUtils.calculateLuminance(topBarColor) > 0.5) {
                                // Luminance runs from 0.0 to 1.0. White gives 1.0, so the status
                                // bar icons turn dark, while black gives 0.0 and this line is
                                // skipped. The assignment overwrites any other systemUiVisibility
                                // flags, and a dark color does not clear a light flag set earlier.
                                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }

                            // The same color also fills the permission view, so the top bar and
                            // the permission screen match.
                            cameraBinding.cameraTopToolbar.setBackgroundColor(topBarColor)
                            permissionBinding.cameraPermissionView.setBackgroundColor(topBarColor)
                        }
                    }

                    MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        // Unlike the other parameters, this one is applied even when its key is
                        // absent. It then uses the gallero_sdk_colorAccent resource, so every
                        // applyConfiguration call recolors these buttons and texts.
                        val topBarButtonsColor = if (configuration.containsKey(param.key)) {
                            configuration[param.key] as Int
                        } else {
                            ContextCompat.getColor(
                                activity,
                                R.color.gallero_sdk_colorAccent
                            )
                        }
                        // One color is shared by the flash icon, the cancel control and the three
                        // permission screen elements below.
                        cameraBinding.flashIcon.setColorFilter(topBarButtonsColor)
                        cameraBinding.cancelView.setColorFilter(topBarButtonsColor, topBarButtonsColor)
                        permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonsColor)
                        permissionBinding.enableCameraBtn.setTextColor(topBarButtonsColor)
                        permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonsColor)
                    }

                    MRZScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                        checkIfValuePresented(param) {
                            cameraBinding.finderOverlay.overlayColor = configuration[param.key] as Int
                        }
                    }

                    MRZScannerConfigurationParams.FINDER_LINE_COLOR -> {
                        checkIfValuePresented(param) {
                            cameraBinding.finderOverlay.strokeColor = configuration[param.key] as Int
                        }
                    }

                    MRZScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                        checkIfValuePresented(param) {
                            descriptionBinding.finderDescription.setTextColor(configuration[param.key] as Int)
                        }
                    }

                    MRZScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                        checkIfValuePresented(param) {
                            // The value is cast to Int, so a Float or Double in the map throws
                            // here.
                            cameraBinding.finderOverlay.strokeWidth = configuration[param.key] as Int
                        }
                    }

                    MRZScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                        checkIfValuePresented(param) {
                            // Whenever an aspect ratio is supplied, both fixed finder dimensions
                            // are reset to 0 before the ratio is set. The ratio is then passed as
                            // a one-element list.
                            cameraBinding.finderOverlay.fixedFinderWidth = 0
                            cameraBinding.finderOverlay.fixedFinderHeight = 0
                            cameraBinding.finderOverlay.setRequiredAspectRatios(
                                listOf(configuration[MRZScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as AspectRatio)
                            )
                        }
                    }

                    MRZScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            cameraBinding.cancelView.text = configuration[param.key] as String
                        }
                    }

                    MRZScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                        checkIfValuePresented(param) {
                            // The Int is assigned as a drawable resource id, not as a color.
                            cameraBinding.cancelView.imageDrawableResource = configuration[param.key] as Int
                        }
                    }

                    MRZScannerConfigurationParams.FINDER_TEXT_HINT -> {
                        checkIfValuePresented(param) {
                            descriptionBinding.finderDescription.text = configuration[param.key] as String
                        }
                    }

                    MRZScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                        checkIfValuePresented(param) {
                            permissionBinding.cameraPermissionDescription.text = configuration[param.key] as String
                        }
                    }

                    MRZScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            permissionBinding.enableCameraBtn.text = configuration[param.key] as String
                        }
                    }

                    MRZScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        checkIfValuePresented(param) {
                            // A single flag sets all-caps on both the permission button and the
                            // cancel control.
                            val allCapsEnabled = configuration[param.key] as Boolean
                            permissionBinding.enableCameraBtn.isAllCaps = allCapsEnabled
                            cameraBinding.cancelView.isAllCaps = allCapsEnabled
                        }
                    }
                }
            }
        }
    }
    /* ktlint-enable complexity */

    fun setConfiguration(map: Map<String, Any>) {
        // Only stores the reference and applies nothing. A second call discards the first map
        // rather than merging the two, and views keep the values they were given until
        // applyConfiguration runs again.
        configuration = map
    }

    /** if value already presented - run block.
     * otherwise - skip */
    private fun checkIfValuePresented(value: MRZScannerConfigurationParams, block: Any.() -> Unit) =
        configuration
            .containsKey(value.key)
            .takeIf { it }
            ?.also { block(it) }
}

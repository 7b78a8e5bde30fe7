/*
 * Pushes entries of a string-keyed configuration map onto a text data scanner camera view, its
 * view model and a generic text recognizer. setConfiguration must run first to store the map.
 * applyConfigurationValue is then called once per parameter: each branch looks up that parameter's
 * key, casts the stored value to the type its target expects and hands it to the view bindings,
 * window, view model or recognizer. Missing keys are skipped through checkIfValuePresented, except
 * for the top-bar button colors, which fall back to SDK color resources.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.entity.Language
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.generictext.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.TextDataCameraView
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel

class TextDataScannerConfigurationHelper {
    /**
     * Starts empty, so every presence-checked branch does nothing until setConfiguration supplies
     * a map; values are cast with "as", so a value of the wrong type throws ClassCastException
     * when its parameter is applied.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Resolves a theme attribute to a color: it reads the resource id the attribute points to,
     * recycles the TypedArray in finally even if reading fails, then loads that color; an unset
     * attribute yields id 0, which ContextCompat.getColor cannot resolve.
     */
    private fun getColor(context: Context, actId: Int): Int {
        val attrs = intArrayOf(actId)
        val ta = context.obtainStyledAttributes(attrs)
        val resId: Int
        try {
            resId = ta.getResourceId(0, 0)
        } finally {
            ta.recycle()
        }
        return ContextCompat.getColor(context, resId)
    }

    /**
     * Covers the window status bar and system UI visibility calls in the top bar background
     * branch.
     */
    @Suppress("DEPRECATION")
    internal fun applyConfigurationValue(
        value: TextDataScannerConfigurationParams,
        viewModel: TextDataScannerCameraViewModel,
        view: TextDataCameraView,
        genericTextRecognizer: GenericTextRecognizer,
        context: Context
    ): Unit = view.binding.let { binding ->
        when(value) {
            TextDataScannerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }
            TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }
            TextDataScannerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            }
            TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as CameraPreviewMode)
                }
            }
            TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    val color = configuration[value.key] as Int
                    // The context must be an Activity or this cast throws; the window itself may
                    // be null, hence the safe calls.
                    val window: Window? = (context as Activity).window
                    // Without this flag the window does not draw the status bar background, so the
                    // color set next would not show.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    window?.statusBarColor = color

                    // Luminance runs from 0 to 1; white gives 1.0 and gets the light-status-bar
                    // flag (dark icons), black gives 0.0 and leaves the current flags as they are.
                    if (ColorUtils.calculateLuminance(color) > 0.5){
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    // The toolbar and the permission screen get the same color so they match the
                    // status bar.
                    binding.cameraTopToolbar.setBackgroundColor(color)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
            }
            // Both parameters share this branch and it runs with no presence check, so applying
            // either one recomputes both colors, each falling back to an SDK color resource when
            // its key is absent.
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {

                val activeColor: Int = this@TextDataScannerConfigurationHelper.configuration.run {
                    if (containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                        get(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key) as Int
                    } else {
                        ContextCompat.getColor(
                            context,
                            R.color.gallero_sdk_colorAccent
                        )
                    }
                }
                val inactiveColor: Int = this@TextDataScannerConfigurationHelper.configuration.run {
                    if (containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        get(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key) as Int
                    } else {
                        ContextCompat.getColor(
                            context,
                            R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }
                }
                // The first state set that matches wins: pressed or checked gives activeColor,
                // unchecked gives inactiveColor, so a checked flash icon shows the active color
                // and an unchecked one the inactive color.
                val colorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ), intArrayOf(
                        activeColor,
                        activeColor,
                        inactiveColor
                    )
                )
                binding.flashIcon.setColorFilter(colorStates)
                binding.cancelView.setColorFilter(colorStates, activeColor)
                // The permission screen uses only the active color, because its views have no
                // checked state.
                view.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                view.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
            }
            TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(value) {
                    view.descriptionBinding.finderDescription.setTextColor(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    binding.cancelView.setText(configuration[value.key] as String)
                }
            }
            TextDataScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    // The stored value is a drawable resource id, not a drawable.
                    binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.cameraPermissionDescription.text = (configuration[value.key] as String)
                }
            }
            TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
                }
            }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR -> {
                checkIfValuePresented(value) {
                    binding.wordboxPreview.setColor(configuration[value.key] as Int)
                }
            }
            TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED -> {
                checkIfValuePresented(value) {
                    // GONE also removes the preview from layout, not only from sight.
                    binding.wordboxPreview.visibility = if (configuration[value.key] as Boolean) View.VISIBLE else View.GONE
                }
            }
            TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT -> {
                checkIfValuePresented(value) {
                    // Recognizer settings are written straight onto the recognizer, with no range
                    // check here.
                    genericTextRecognizer.minimumNumberOfRequiredFramesWithEqualRecognitionResult = configuration[value.key] as Int
                }
            }
            TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {
                checkIfValuePresented(value) {
                    genericTextRecognizer.maximumNumberOfAccumulatedFrames = configuration[value.key] as Int
                }
            }
            TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES -> {
                checkIfValuePresented(value) {
                    // The value must be an Array<String>; a List fails the cast. Each code is
                    // mapped through Language.fromOcrBlobTag, and toSet collapses duplicate codes
                    // into one entry.
                    @Suppress("UNCHECKED_CAST")
                    genericTextRecognizer.supportedLanguages = (configuration[value.key] as Array<String>).map { code ->
                        Language.fromOcrBlobTag(code)
                    }.toSet()
                }
            }
            TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT -> {
                checkIfValuePresented(value) {
                    genericTextRecognizer.ocrResolutionLimit = configuration[value.key] as Int
                }
            }
            TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    val allCaps = configuration[value.key] as Boolean
                    // One flag drives both the permission button and the cancel view.
                    view.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    binding.cancelView.setAllCaps(allCaps)
                }
            }
            else -> {}
        }
    }

    /**
     * Replaces the whole map rather than merging, so keys left out of the new map are forgotten;
     * nothing on screen changes until applyConfigurationValue runs again.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    // Runs the block only when the key is present; the block reads the value itself
    private fun checkIfValuePresented(value: TextDataScannerConfigurationParams, block: Any.() -> Unit) : Boolean? {
        // Yields true when the key exists and null otherwise, so ?.also runs the block only for
        // present keys, with an unused true as its receiver; callers ignore the returned Boolean?.
        return configuration.run {
            if (containsKey(value.key)) {
                true
            } else {
                null
            }
        }?.also { block(it) }
    }
}

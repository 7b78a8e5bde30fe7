/*
 * Applies a key-to-value configuration map to the cropping screen. Values set on it change screen
 * orientation, status bar, the polygon editor's colors and line width, bar colors, button titles,
 * visibility, caps and accessibility text, and can swap the top and bottom buttons. Call
 * setConfiguration with the map first, then applyConfiguration with the screen binding and
 * activity. Each setting is applied only when its key is in the map. Both button-color settings
 * read the swap flag from the map, so each bar's color lands on the buttons the swap puts in that
 * bar.
 */
package io.gallero.sdk.ui.view.edit.configuration

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity

/**
 * Holds no state except the configuration map, so one instance can apply the same map to several
 * bindings.
 */
class CroppingConfigurationHelper {

    /**
     * Starts empty, so calling applyConfiguration before setConfiguration skips every branch and
     * leaves the screen untouched.
     */
    private var configuration: Map<String, Any> = hashMapOf()

    /**
     * Suppresses the lint warning raised by fixing the activity to portrait. The method visits
     * every parameter once, in the enum's declaration order. A value of the wrong type under a
     * present key fails its cast with a ClassCastException.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun applyConfiguration(
        binding: GalleroSdkActivityCroppingBinding,
        activity: BaseCroppingActivity
    ) {
        // Inside the with block, the polygon view's own binding supplies the views used without a
        // prefix (image, topBar, bottomBar, the buttons and hintTextView). The outer binding is
        // named explicitly only for backgroundView and polygonView.
        CroppingConfigurationParams.values().forEach { param ->
            with(binding.polygonView.binding) {
                when (param) {
                    CroppingConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        checkIfValuePresented(param) {
                            // The sensor variants keep the given orientation but let the device
                            // flip it 180 degrees. Any other OrientationMode leaves
                            // requestedOrientation as it was.
                            when (configuration[param.key] as OrientationMode) {
                                OrientationMode.PORTRAIT -> {
                                    activity.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                                }
                                OrientationMode.LANDSCAPE -> {
                                    activity.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                }
                                else -> {}
                            }
                        }
                    }
                    // The key is checked but the block applies nothing, so a PAGE entry has no
                    // effect on the screen.
                    CroppingConfigurationParams.PAGE -> {
                        checkIfValuePresented(param) {
                            // do nothing
                        }
                    }

                    // These four settings write straight through to the polygon image's drawing
                    // attributes: normal edge color, anchor color, edge color while magnetized to
                    // a line, and edge width.
                    CroppingConfigurationParams.POLYGON_COLOR -> {
                        checkIfValuePresented(param) {
                            image.edgeColor = configuration[param.key] as Int
                        }
                    }
                    CroppingConfigurationParams.ANCHOR_POINTS_COLOR -> {
                        checkIfValuePresented(param) {
                            image.anchorPointsColor = configuration[param.key] as Int
                        }
                    }
                    CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC -> {
                        checkIfValuePresented(param) {
                            image.edgeColorOnLine = configuration[param.key] as Int
                        }
                    }
                    CroppingConfigurationParams.POLYGON_LINE_WIDTH -> {
                        checkIfValuePresented(param) {
                            image.edgeWidth = configuration[param.key] as Int
                        }
                    }
                    CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            val value = configuration[param.key] as Int
                            val window = activity.window
                            // The window must draw the system bar background itself before
                            // statusBarColor takes effect.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = value
                            // Light colors get dark status-bar icons: white (luminance 1.0) sets
                            // the flag and black (0.0) does not. The assignment replaces the whole
                            // systemUiVisibility value with this single flag.
                            if (ColorUtils.calculateLuminance(value) > 0.5) {
                                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                            topBar.setBackgroundColor(value)
                        }
                    }
                    CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        checkIfValuePresented(param) {
                            // Compared with == true, so a missing or non-Boolean swap value counts
                            // as not swapped. When swapped, the top-bar color goes to progress,
                            // rotate, reset and detect. Otherwise it goes to cancel and done.
                            if (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key] == true) {
                                // SRC_IN tints the spinner's drawable with the configured color
                                // while keeping its shape.
                                progress.indeterminateDrawable.setColorFilter(
                                    configuration[param.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                                )
                                rotate.setTextColor(configuration[param.key] as Int)
                                reset.setTextColor(configuration[param.key] as Int)
                                detect.setTextColor(configuration[param.key] as Int)
                            } else {
                                cancel.setTextColor(configuration[param.key] as Int)
                                done.setTextColor(configuration[param.key] as Int)
                            }
                        }
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            val value = configuration[param.key] as Int
                            bottomBar.setBackgroundColor(value)
                        }
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                        checkIfValuePresented(param) {
                            // This is the mirror of the top-bar case, so each group of buttons
                            // keeps the color of the bar it ends up in.
                            if (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key] == true) {
                                cancel.setTextColor(configuration[param.key] as Int)
                                done.setTextColor(configuration[param.key] as Int)
                            } else {
                                progress.indeterminateDrawable.setColorFilter(
                                    configuration[param.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                                )
                                rotate.setTextColor(configuration[param.key] as Int)
                                reset.setTextColor(configuration[param.key] as Int)
                                detect.setTextColor(configuration[param.key] as Int)
                            }
                        }
                    }
                    CroppingConfigurationParams.BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            // Colors the screen behind the polygon view, taken from the outer
                            // binding rather than the polygon view's.
                            binding.backgroundView.setBackgroundColor(configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            cancel.text = configuration[param.key] as String
                        }
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            rotate.text = configuration[param.key] as String
                        }
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN -> {
                        checkIfValuePresented(param) {
                            // true hides the rotate button without keeping its space, and false
                            // shows it.
                            rotate.visibility = if (configuration[param.key] as Boolean) View.GONE else View.VISIBLE
                        }
                    }
                    CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN -> {
                        checkIfValuePresented(param) {
                            // Hidden detect and reset buttons are also disabled. In the false
                            // branch detect is shown, and reset's visibility is still set to GONE.
                            if (configuration[param.key] as Boolean) {
                                detect.visibility = View.GONE
                                detect.isEnabled = false
                                reset.visibility = View.GONE
                                reset.isEnabled = false
                            } else {
                                detect.visibility = View.VISIBLE
                                reset.visibility = View.GONE
                            }
                        }
                    }
                    CroppingConfigurationParams.RESET_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            reset.text = configuration[param.key] as String
                        }
                    }
                    CroppingConfigurationParams.DETECT_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            detect.text = configuration[param.key] as String
                        }
                    }
                    CroppingConfigurationParams.DONE_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            done.text = configuration[param.key] as String
                        }
                    }
                    CroppingConfigurationParams.HINT_TITLE -> {
                        checkIfValuePresented(param) {
                            val text = configuration[param.key] as String
                            // An empty string hides the hint view. Any other text shows it and
                            // replaces its contents.
                            hintTextView.isVisible = text.isNotEmpty()
                            hintTextView.text = text
                        }
                    }
                    CroppingConfigurationParams.HINT_TITLE_COLOR -> {
                        checkIfValuePresented(param) {
                            hintTextView.setTextColor(configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        checkIfValuePresented(param) {
                            // One flag covers all five buttons. Individual buttons cannot differ
                            // in caps through this map.
                            val value = configuration[param.key] as Boolean
                            cancel.isAllCaps = value
                            reset.isAllCaps = value
                            detect.isAllCaps = value
                            done.isAllCaps = value
                            rotate.isAllCaps = value
                        }
                    }
                    CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                        checkIfValuePresented(param) {
                            // Each button gets one content description built from its label and
                            // hint. For example, label "Cancel" and hint "Closes the editor" give
                            // "Cancel\nCloses the editor".
                            val value = configuration[param.key] as CroppingAccessibilityConfiguration
                            cancel.contentDescription = prepareAccessibilityDescription(
                                value.cancelButtonAccessibilityLabel,
                                value.cancelButtonAccessibilityHint
                            )
                            reset.contentDescription = prepareAccessibilityDescription(
                                value.resetButtonAccessibilityLabel,
                                value.resetButtonAccessibilityHint
                            )
                            detect.contentDescription = prepareAccessibilityDescription(
                                value.detectButtonAccessibilityLabel,
                                value.detectButtonAccessibilityHint
                            )
                            done.contentDescription = prepareAccessibilityDescription(
                                value.doneButtonAccessibilityLabel,
                                value.doneButtonAccessibilityHint
                            )
                            rotate.contentDescription = prepareAccessibilityDescription(
                                value.rotateButtonAccessibilityLabel,
                                value.rotateButtonAccessibilityHint
                            )
                        }
                    }
                    CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS -> {
                        checkIfValuePresented(param) {
                            val value = configuration[param.key] as Boolean
                            // Only true triggers swapButtons. false does nothing, so it does not
                            // undo a swap made earlier.
                            if (value) {
                                binding.polygonView.swapButtons()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the given map itself, not a copy, and replaces any earlier map entirely. Keys from a
     * previous map that the new one lacks are no longer applied.
     */
    fun setConfiguration(map: Map<String, Any>) {
        this.configuration = map
    }

    // Runs the block only when the configuration contains the key; returns true then, null otherwise.
    private fun checkIfValuePresented(param: CroppingConfigurationParams, block: (Any) -> Unit): Boolean? {
        val isPresent = configuration.containsKey(param.key)
        // The block receives the Boolean true rather than the configured value. Each branch reads
        // its value from the map by key.
        if (isPresent) {
            block(isPresent)
        }
        // Returns true when the block ran and null when the key is absent, never false.
        return if (isPresent) true else null
    }

    /**
     * Joins label and hint with a newline. An empty hint leaves a trailing newline after the
     * label.
     */
    private fun prepareAccessibilityDescription(label: String, hint: String) = "$label\n$hint"
}

/*
 * Collects the settings for a polygon cropping screen in one string-keyed map of Serializable
 * values, keyed by the CroppingConfigurationParams keys. The page is stored at construction, and
 * each setter writes one entry, so a later call for the same key replaces the earlier value.
 * modifyFromJsonConfiguration sends the non-null fields of a parsed JSON configuration through
 * those same setters. fromJson parses a string with Gson and applies it to a new instance.
 */
package io.gallero.sdk.ui.view.edit.configuration

import androidx.annotation.ColorInt
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams.*
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingJsonConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.toSdk
import java.io.Serializable

class CroppingConfiguration(page: Page) {

    /**
     * The map is public and mutable, so callers can read or write entries directly. Every value
     * must be Serializable, so Page, OrientationMode and CroppingAccessibilityConfiguration have
     * to implement it for these assignments to compile.
     */
    val editPolygonConfiguration: MutableMap<String, Serializable> = hashMapOf()

    init {
        // Only this entry is set without a setter, so every instance has the page from the start,
        // including those built by fromJson.
        editPolygonConfiguration[CroppingConfigurationParams.PAGE.key] = page
    }

    fun setOrientationLockMode(orientationMode: OrientationMode) {
        editPolygonConfiguration[ORIENTATION_LOCK_MODE.key] = orientationMode
    }

    /**
     * Color setters store the ARGB int exactly as given, with no validation.
     */
    fun setPolygonColor(@ColorInt color: Int) {
        editPolygonConfiguration[POLYGON_COLOR.key] = color
    }

    fun setAnchorPointColor(@ColorInt color: Int) {
        editPolygonConfiguration[ANCHOR_POINTS_COLOR.key] = color
    }

    fun setPolygonColorMagnetic(@ColorInt color: Int) {
        editPolygonConfiguration[POLYGON_COLOR_MAGNETIC.key] = color
    }

    /**
     * The width is stored without a range check, so zero or negative values are kept as they are.
     */
    fun setPolygonLineWidth(width: Int) {
        editPolygonConfiguration[POLYGON_LINE_WIDTH.key] = width
    }

    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setTopBarButtonsColor(@ColorInt color: Int) {
        editPolygonConfiguration[TOP_BAR_BUTTONS_COLOR.key] = color
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[BOTTOM_BAR_BACKGROUND_COLOR.key] = color
    }

    fun setBottomBarButtonsColor(@ColorInt color: Int) {
        editPolygonConfiguration[BOTTOM_BAR_BUTTONS_COLOR.key] = color
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        editPolygonConfiguration[BACKGROUND_COLOR.key] = color
    }

    fun setCancelButtonTitle(text: String) {
        editPolygonConfiguration[CANCEL_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonTitle(text: String) {
        editPolygonConfiguration[ROTATE_BUTTON_TITLE.key] = text
    }

    fun setResetButtonTitle(text: String) {
        editPolygonConfiguration[RESET_BUTTON_TITLE.key] = text
    }

    fun setDetectButtonTitle(text: String) {
        editPolygonConfiguration[DETECT_BUTTON_TITLE.key] = text
    }

    fun setRotateButtonHidden(rotateButtonHidden: Boolean) {
        editPolygonConfiguration[ROTATE_BUTTON_HIDDEN.key] = rotateButtonHidden
    }

    fun setDetectResetButtonHidden(detectResetButtonHidden: Boolean) {
        editPolygonConfiguration[DETECT_RESET_BUTTON_HIDDEN.key] = detectResetButtonHidden
    }

    fun setDoneButtonTitle(text: String) {
        editPolygonConfiguration[DONE_BUTTON_TITLE.key] = text
    }

    fun setHintTitle(text: String) {
        editPolygonConfiguration[HINT_TITLE.key] = text
    }

    fun setHintTitleColor(@ColorInt color: Int) {
        editPolygonConfiguration[HINT_TITLE_COLOR.key] = color
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        editPolygonConfiguration[USE_BUTTONS_ALL_CAPS.key] = allCaps
    }

    fun setSwapTopBottomButtons(swap: Boolean) {
        editPolygonConfiguration[SWAP_TOP_BOTTOM_BUTTONS.key] = swap
    }

    fun setAccessibilityConfiguration(accessibilityConfiguration: CroppingAccessibilityConfiguration) {
        editPolygonConfiguration[ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /** Override the user interface configurations that's represented with a JSON string. */
    fun modifyFromJsonConfiguration(jsonConfig: CroppingJsonConfiguration) {
        // toSdk turns the JSON orientation into a CameraOrientationMode, which is then mapped
        // one-to-one onto OrientationMode. Because this when is an expression with exactly two
        // branches, adding a CameraOrientationMode constant makes it non-exhaustive and the code
        // stops compiling.
        jsonConfig.orientationLockMode?.toSdk()?.let { mode ->
            val modeValue = when(mode) {
                CameraOrientationMode.PORTRAIT -> OrientationMode.PORTRAIT
                CameraOrientationMode.LANDSCAPE -> OrientationMode.LANDSCAPE
            }
            setOrientationLockMode(modeValue)
        }
        // Each field is applied only when it is non-null, so a key missing from the JSON leaves
        // any value already in the map untouched rather than clearing it.
        jsonConfig.polygonColor?.let { setPolygonColor(it.toSdk()) }
        jsonConfig.anchorPointsColor?.let { setAnchorPointColor(it.toSdk()) }
        jsonConfig.polygonColorMagnetic?.let { setPolygonColorMagnetic(it.toSdk()) }
        // The value goes through Double before Int, so a fractional width is truncated toward
        // zero; for example, 2.7 becomes 2.
        jsonConfig.polygonLineWidth?.let { setPolygonLineWidth(it.toDouble().toInt()) }
        jsonConfig.topBarBackgroundColor?.let { setTopBarBackgroundColor(it.toSdk()) }
        // The JSON field topBarButtonsActiveColor is stored under the TOP_BAR_BUTTONS_COLOR key,
        // so the two names differ.
        jsonConfig.topBarButtonsActiveColor?.let { setTopBarButtonsColor(it.toSdk()) }
        jsonConfig.bottomBarBackgroundColor?.let { setBottomBarBackgroundColor(it.toSdk()) }
        jsonConfig.bottomBarButtonsColor?.let { setBottomBarButtonsColor(it.toSdk()) }
        jsonConfig.backgroundColor?.let { setBackgroundColor(it.toSdk()) }
        jsonConfig.cancelButtonTitle?.let { setCancelButtonTitle(it) }
        jsonConfig.rotateButtonTitle?.let { setRotateButtonTitle(it) }
        jsonConfig.rotateButtonHidden?.let { setRotateButtonHidden(it) }
        jsonConfig.resetButtonTitle?.let { setResetButtonTitle(it) }
        jsonConfig.detectButtonTitle?.let { setDetectButtonTitle(it) }
        jsonConfig.detectResetButtonHidden?.let { setDetectResetButtonHidden(it) }
        jsonConfig.doneButtonTitle?.let { setDoneButtonTitle(it) }
        jsonConfig.hintTitle?.let { setHintTitle(it) }
        jsonConfig.hintTitleColor?.let { setHintTitleColor(it.toSdk()) }
        jsonConfig.useButtonsAllCaps?.let { setUseButtonsAllCaps(it) }
        jsonConfig.swapTopBottomButtons?.let { setSwapTopBottomButtons(it) }
        // The accessibility settings are converted with toSdk before they are stored, like the
        // colors above.
        jsonConfig.accessibilityConfiguration?.let { setAccessibilityConfiguration(it.toSdk()) }
    }

    companion object {
        /** Parses a user interface configurations that's represented with a JSON string. */
        fun fromJson(page: Page, input: String): CroppingConfiguration {
            // Malformed JSON makes Gson throw a JsonSyntaxException, which propagates out of
            // fromJson before any instance is created.
            val jsonConfig = GsonHelper.prepareGson().fromJson(
                input,
                CroppingJsonConfiguration::class.java
            )
            // apply returns the new instance after the JSON overrides are written. No setter
            // writes the PAGE key, so the page passed in here cannot be replaced from JSON.
            return CroppingConfiguration(page).apply {
                modifyFromJsonConfiguration(jsonConfig)
            }
        }
    }

}

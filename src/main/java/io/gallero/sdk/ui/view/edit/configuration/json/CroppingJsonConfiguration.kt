/*
 * Holds the cropping screen's settings as deserialised from JSON, with every field nullable so a
 * missing key can be told apart from a set one. Accessibility texts sit in their own nested class,
 * and toSdk turns that part into the non-null CroppingAccessibilityConfiguration.
 */
package io.gallero.sdk.ui.view.edit.configuration.json

import io.gallero.sdk.ui.view.edit.configuration.CroppingAccessibilityConfiguration
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonFinderAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize

/** The cropping screen's configuration as JSON gives it (read by Gson; absent keys stay null). */
class CroppingJsonConfiguration {
    /**
     * Null when the JSON has no accessibility object; toSdk needs a non-null object to work on.
     */
    var accessibilityConfiguration: CroppingJsonAccessibilityConfiguration? = null
    var anchorPointsColor: JsonColor? = null
    var backgroundColor: JsonColor? = null
    var bottomBarBackgroundColor: JsonColor? = null
    var bottomBarButtonsColor: JsonColor? = null
    /**
     * Button titles come as plain strings; null means the JSON gave none.
     */
    var cancelButtonTitle: String? = null
    var detectButtonTitle: String? = null
    var detectResetButtonHidden: Boolean? = null
    var doneButtonTitle: String? = null
    var hintTitle: String? = null
    var hintTitleColor: JsonColor? = null
    var orientationLockMode: JsonOrientationLockMode? = null
    var polygonColor: JsonColor? = null
    var polygonColorMagnetic: JsonColor? = null
    var polygonLineWidth: Double? = null
    var resetButtonTitle: String? = null
    var rotateButtonHidden: Boolean? = null
    var rotateButtonTitle: String? = null
    var swapTopBottomButtons: Boolean? = null
    var topBarBackgroundColor: JsonColor? = null
    var topBarButtonsActiveColor: JsonColor? = null
    var useButtonsAllCaps: Boolean? = null
}

/** Accessibility texts of the cropping screen as JSON gives them. */
class CroppingJsonAccessibilityConfiguration {
    /**
     * Each text stays null when its key is absent; toSdk fills the gaps.
     */
    var cancelButtonAccessibilityLabel: String? = null
    var cancelButtonAccessibilityHint: String? = null
    var resetButtonAccessibilityLabel: String? = null
    var resetButtonAccessibilityHint: String? = null
    var detectButtonAccessibilityLabel: String? = null
    var detectButtonAccessibilityHint: String? = null
    var doneButtonAccessibilityLabel: String? = null
    var doneButtonAccessibilityHint: String? = null
    var rotateButtonAccessibilityLabel: String? = null
    var rotateButtonAccessibilityHint: String? = null
}

/**
 * Maps field by field, turning each null into an empty string, the same value
 * CroppingAccessibilityConfiguration uses as its default. For example, a JSON object holding only
 * cancelButtonAccessibilityLabel gives that label and nine empty strings. A new object is built on
 * every call, so changing it leaves this JSON object untouched.
 */
fun CroppingJsonAccessibilityConfiguration.toSdk(): CroppingAccessibilityConfiguration = CroppingAccessibilityConfiguration(
        cancelButtonAccessibilityLabel = cancelButtonAccessibilityLabel ?: "",
        cancelButtonAccessibilityHint = cancelButtonAccessibilityHint ?: "",
        resetButtonAccessibilityLabel = resetButtonAccessibilityLabel ?: "",
        resetButtonAccessibilityHint = resetButtonAccessibilityHint ?: "",
        detectButtonAccessibilityLabel = detectButtonAccessibilityLabel ?: "",
        detectButtonAccessibilityHint = detectButtonAccessibilityHint ?: "",
        doneButtonAccessibilityLabel = doneButtonAccessibilityLabel ?: "",
        doneButtonAccessibilityHint = doneButtonAccessibilityHint ?: "",
        rotateButtonAccessibilityLabel = rotateButtonAccessibilityLabel ?: "",
        rotateButtonAccessibilityHint = rotateButtonAccessibilityHint ?: ""
)

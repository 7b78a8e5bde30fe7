package io.gallero.sdk.ui.view.edit.configuration

import java.io.Serializable

/** Accessibility texts (labels and hints) of the cropping screen's controls. */
data class CroppingAccessibilityConfiguration(
    var cancelButtonAccessibilityLabel: String = "",
    var cancelButtonAccessibilityHint: String = "",
    var resetButtonAccessibilityLabel: String = "",
    var resetButtonAccessibilityHint: String = "",
    var detectButtonAccessibilityLabel: String = "",
    var detectButtonAccessibilityHint: String = "",
    var doneButtonAccessibilityLabel: String = "",
    var doneButtonAccessibilityHint: String = "",
    var rotateButtonAccessibilityLabel: String = "",
    var rotateButtonAccessibilityHint: String = ""
) : Serializable

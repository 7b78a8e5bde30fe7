package io.gallero.sdk.ui.configuration.json

/** Describes the visual style of a dialog button. */
data class JsonDialogButtonStyle(
    /** The font attributes used for the button title. */
    var font: JsonFont,

    /** The text color of the button. */
    var textColor: JsonColor,

    /** The text color of the button when it is highlighted. */
    var highlightedTextColor: JsonColor,

    /** The background color of the button. */
    var backgroundColor: JsonColor,

    /** The background color of the button when it is highlighted. */
    var highlightedBackgroundColor: JsonColor
)

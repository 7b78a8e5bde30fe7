package io.gallero.sdk.ui.configuration.json

/** Describes the attributes of a font. */
data class JsonFont(
    /** The name of the font. */
    var fontName: String,

    /** The font size. */
    var fontSize: Double
)

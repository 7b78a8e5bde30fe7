package io.gallero.sdk.ui.configuration.json

/** Defines the finder aspect ratio. */
data class JsonFinderAspectRatio(
    /** Ratio width. */
    var width: Double,

    /** Ratio height. */
    var height: Double
)

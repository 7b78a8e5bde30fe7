/*
 * Mutable minimum and maximum zoom held as doubles, compared by value as a data class.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonZoomRange(
    var minZoom: Double,
    var maxZoom: Double
)

/*
 * Mutable width and height held as doubles, with no range checks.
 */
package io.gallero.sdk.ui.configuration.json

data class JsonSize(
    var width: Double,
    var height: Double
)

/*
 * Serializable value class holding a field's default label and visibility rule; data class
 * equality compares both values.
 */
package io.gallero.genericdocument.entity

import java.io.Serializable

/**
 * How a field is shown by default: its label and when it is visible.
 */
data class FieldProperties(
    val defaultDisplayText: String,
    val defaultDisplayState: DisplayState
) : Serializable {
    enum class DisplayState {
        Hidden,
        VisibleIfNotEmpty,
        AlwaysVisible
    }
}

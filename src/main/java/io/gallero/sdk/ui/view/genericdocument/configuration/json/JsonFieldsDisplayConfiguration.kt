/*
 * Pairs a normalized field name with its default display text and JsonFieldDisplayState.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

data class JsonFieldsDisplayConfiguration(
    var normalizedFieldName: String,
    var defaultDisplayText: String,
    var defaultDisplayState: JsonFieldDisplayState
)

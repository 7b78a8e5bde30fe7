/*
 * Field display states, each mapped to the same-named FieldProperties.DisplayState by toSdk.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

enum class JsonFieldDisplayState {
    Hidden,
    VisibleIfNotEmpty,
    AlwaysVisible
}

/*
 * Holds a document's normalized name with its default display text, both mutable.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

data class JsonDocumentsDisplayConfiguration(
    var normalizedDocumentName: String,
    var defaultDisplayText: String
)

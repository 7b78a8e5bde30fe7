/*
 * Holds the five check-scanning guidance texts, each a mutable, non-null String.
 */
package io.gallero.sdk.ui.view.check.configuration.json

data class JsonCheckUserGuidanceStrings(
    var startScanning: String,
    var scanning: String,
    var energySaving: String,
    var capturing: String,
    var processing: String
)

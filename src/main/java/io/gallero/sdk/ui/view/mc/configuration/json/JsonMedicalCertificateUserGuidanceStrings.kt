/*
 * Groups six mutable user guidance texts, one for each scanning state named by its property.
 */
package io.gallero.sdk.ui.view.mc.configuration.json

data class JsonMedicalCertificateUserGuidanceStrings(
        var startScanning: String,
        var scanning: String,
        var energySaving: String,
        var capturing: String,
        var processing: String,
        var paused: String
)

/*
 * Maps the JSON-facing scan strategy enum onto the SDK's own LicensePlateScanStrategy, so
 * configuration parsing stays separate from the scanning types.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration.json

import io.gallero.sdk.licenseplate.LicensePlateScanStrategy

/**
 * Converts [JsonLicensePlateScanStrategy] to [LicensePlateScanStrategy]
 */
fun JsonLicensePlateScanStrategy.toSdk(): LicensePlateScanStrategy {
    // The when has no else branch, so adding a constant to JsonLicensePlateScanStrategy stops
    // compilation until it is mapped here.
    return when (this) {
        JsonLicensePlateScanStrategy.Classic -> LicensePlateScanStrategy.LicensePlateClassic
        JsonLicensePlateScanStrategy.MlBased -> LicensePlateScanStrategy.LicensePlateML
    }
}

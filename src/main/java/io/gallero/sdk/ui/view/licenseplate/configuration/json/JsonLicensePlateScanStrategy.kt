/*
 * Lists the scan strategies a JSON configuration can choose; toSdk maps each one to the SDK
 * strategy type.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration.json

enum class JsonLicensePlateScanStrategy {
    Classic,
    MlBased
}

package io.gallero.sdk

/**
 * The failure handed to frame handler callbacks when the licence does not allow the feature.
 */
data class SdkLicenseError(val message: String)

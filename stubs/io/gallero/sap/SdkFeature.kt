// Stand-in for the feature list of the SDK maker's licence engine, which cannot be had here.
package io.gallero.sap

/**
 * Features a licence can allow.
 */
enum class SdkFeature {
    NoSdkFeature,
    OCR,
    IdCardScanning,
    FeatureDriverLicenseRecognition,
    MultipleObjectsDetection
}

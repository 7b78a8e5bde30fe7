/*
 * Lists two ways to read licence plates: classic or ML.
 */
package io.gallero.sdk.licenseplate

/**
 * How licence plates are read.
 */
enum class LicensePlateScanStrategy {
    LicensePlateClassic,
    LicensePlateML
}

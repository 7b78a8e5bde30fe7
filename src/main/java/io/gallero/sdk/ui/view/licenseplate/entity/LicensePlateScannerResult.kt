/*
 * Parcelable plate result that the licence plate screen returns, with a conversion from the
 * scanner's own result.
 */
package io.gallero.sdk.ui.view.licenseplate.entity

import android.os.Parcelable
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import kotlinx.parcelize.Parcelize

/** The plate the screen returns: country code, plate number, the whole line read and its confidence. */
@Parcelize
data class LicensePlateScannerResult(
    val countryCode: String,
    val licensePlate: String,
    val rawText: String,
    val confidence: Double
) : Parcelable

/**
 * Maps rawString to rawText and converts confidence to Double; the other fields copy across by
 * name.
 */
fun LicensePlateScanResult.toRtuResult(): LicensePlateScannerResult =
    LicensePlateScannerResult(countryCode, licensePlate, rawString, confidence.toDouble())

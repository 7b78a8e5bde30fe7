package io.gallero.sdk.licenseplate

import android.graphics.Bitmap

/**
 * A licence plate read on a frame: the district/country code (the first group of letters), the
 * rest of the plate, the whole text, the confidence (0-100), whether it has the form of a plate
 * and settled over enough frames, and the frame, where asked for.
 */
data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidence: Float,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap? = null
)

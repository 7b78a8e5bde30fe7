package io.gallero.sdk.barcode.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text shown for a barcode, with the name of its format.
 */
@Parcelize
data class BarcodeFormattedData(
    val format: String,
    val text: String
) : Parcelable

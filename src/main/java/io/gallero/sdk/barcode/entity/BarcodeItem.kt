package io.gallero.sdk.barcode.entity

import android.graphics.PointF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One barcode found on an image: its format, its text (textWithExtension adds a 2- or 5-digit
 * UPC/EAN extension when one was read), its raw bytes and its corners in image pixels.
 */
@Parcelize
data class BarcodeItem(
    val barcodeFormat: BarcodeFormat,
    val text: String,
    val textWithExtension: String = text,
    val rawBytes: ByteArray = text.toByteArray(),
    val quad: List<PointF> = emptyList(),
    val formattedResult: BarcodeFormattedData? = null
) : Parcelable {

    /**
     * The same barcode with the given formatted data.
     */
    constructor(item: BarcodeItem, formattedResult: BarcodeFormattedData) : this(
        item.barcodeFormat, item.text, item.textWithExtension, item.rawBytes, item.quad, formattedResult
    )
}

package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The barcodes found on one image or frame.
 */
@Parcelize
data class BarcodeScanningResult(
    val barcodeItems: List<BarcodeItem>,
    val timestamp: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * The image the barcodes were read on, where the detector's config asks to keep it
     * (saveCameraPreviewFrame). Not parcelled, and left out of equals.
     */
    @IgnoredOnParcel
    var previewFrame: Bitmap? = null
}

/*
 * Carries a scan's recognition status together with a cropped image and recognized document,
 * either of which may be null.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

data class GenericDocumentScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?
) {
    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry,
    }

    /**
     * Ids run from 0 to 4 for the document kinds, and Junk is -1.
     */
    enum class DocumentType(val id: Int) {
        DeIdBack(0),
        DeIdFront(1),
        DePassport(2),
        DeDriverLicenseFront(3),
        DeDriverLicenseBack(4),
        Junk(-1)
    }
}

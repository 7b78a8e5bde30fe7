package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentScanResult

/**
 * The outcome of one recognition: its status, the crop of the document and the document read.
 */
data class GenericDocumentRecognitionResult(
    val status: GenericDocumentScanResult.RecognitionStatus,
    val croppedBitmap: Bitmap?,
    val document: GenericDocument?
)

/*
 * Declares a recognizer of identity documents that can scan a bitmap, JPEG bytes or an NV21 frame
 * (optionally within a finder rect). The sharpness threshold, accepted root types and excluded
 * field names are settable. clear() drops what earlier frames built up, so a new series of frames
 * starts fresh.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Recognises ID cards, passports and driving licences on images and camera frames. A null result
 * means nothing was recognised.
 */
interface GenericDocumentRecognizer {
    var acceptedSharpnessScore: Float
    var acceptedDocumentTypes: List<RootDocumentType>
    var excludedFieldTypes: Set<String>

    /**
     * Forgets what earlier frames contributed.
     */
    fun clear()

    fun scanBitmap(bitmap: Bitmap, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult?

    fun scanJpeg(jpeg: ByteArray, shouldRecognize: Boolean, orientation: Int): GenericDocumentRecognitionResult?

    fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?,
        shouldRecognize: Boolean
    ): GenericDocumentRecognitionResult?
}

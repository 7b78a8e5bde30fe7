/*
 * A do-nothing GenericDocumentRecognizer: each scan method returns null and clear does nothing.
 * Its properties start at zero or empty and keep whatever is assigned. Used with
 * GenericDocumentRecognizerFrameHandler, it triggers the sharpness warning and skips license
 * checks because no types are accepted. It also never dispatches a result.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType

class StubGenericDocumentRecognizer : GenericDocumentRecognizer {

    override var acceptedSharpnessScore: Float = 0f
    override var acceptedDocumentTypes: List<RootDocumentType> = emptyList()
    override var excludedFieldTypes: Set<String> = emptySet()

    override fun clear() {}
    override fun scanBitmap(
        bitmap: Bitmap,
        shouldRecognize: Boolean,
        orientation: Int
    ): GenericDocumentRecognitionResult? = null

    override fun scanJpeg(
        jpeg: ByteArray,
        shouldRecognize: Boolean,
        orientation: Int
    ): GenericDocumentRecognitionResult? {
        return null
    }

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?,
        shouldRecognize: Boolean
    ): GenericDocumentRecognitionResult? {
        return null
    }
}

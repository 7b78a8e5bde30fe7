/*
 * Carries one text read by the generic text recognizer; wordBoxes defaults to empty.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect

/**
 * The text read on a frame (after cleaning), its confidence (0-100), whether it passed validation
 * and settled over enough frames, and the boxes of the words read, in frame pixels.
 */
data class GenericTextRecognitionResult(
    val rawText: String,
    val confidenceValue: Float,
    val validationSuccessful: Boolean,
    val wordBoxes: List<WordBox> = emptyList()
) {
    /**
     * One word read, with its box and its own confidence.
     */
    data class WordBox(val text: String, val boundingRect: Rect, val confidence: Float)
}

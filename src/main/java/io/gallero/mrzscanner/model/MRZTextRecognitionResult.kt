package io.gallero.mrzscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the vars' current values from the primary constructor.
 */
@Parcelize
class MRZTextRecognitionResult(
    /**
     * Extracted text.
     */
    @JvmField
    var recognizedString: String,

    /**
     * A value that indicates how trustworthy the result is.
     */
    @JvmField
    var confidenceValue: Double
) : Parcelable

package io.gallero.sdk.ui.view.generictext.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The text read for one step, with the step's tag and the recogniser's confidence. */
@Parcelize
data class TextDataScannerStepResult(
    val stepTag: String,
    val text: String,
    val confidence: Float
) : Parcelable

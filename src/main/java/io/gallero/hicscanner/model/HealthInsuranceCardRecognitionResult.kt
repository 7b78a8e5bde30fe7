/*
 * Parcelable value result whose field list defaults to empty, so a result can be built from a
 * status alone. Each field pairs its text with a Double confidence.
 */
package io.gallero.hicscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fields read on a health insurance card, with the status of the reading.
 */
@Parcelize
data class HealthInsuranceCardRecognitionResult(
    val status: HealthInsuranceCardDetectionStatus,
    val fields: List<Field> = emptyList()
) : Parcelable {

    @Parcelize
    data class Field(
        val type: String,
        val value: String,
        val confidence: Double
    ) : Parcelable
}

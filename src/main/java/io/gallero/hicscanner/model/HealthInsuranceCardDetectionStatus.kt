/*
 * Its values are carried as the status of a HealthInsuranceCardRecognitionResult.
 */
package io.gallero.hicscanner.model

/**
 * How far the reading of a health insurance card got.
 */
enum class HealthInsuranceCardDetectionStatus {
    SUCCESS,
    FAILED_DETECTION,
    INCOMPLETE_VALIDATION,
    FAILED_VALIDATION
}

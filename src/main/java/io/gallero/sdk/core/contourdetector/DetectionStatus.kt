/*
 * The outcomes a detection can end with. ContourDetector returns only OK, OK_BUT_TOO_SMALL and
 * ERROR_NOTHING_DETECTED.
 */
package io.gallero.sdk.core.contourdetector

/**
 * Outcome of a document contour detection.
 */
enum class DetectionStatus {
    OK,
    OK_BUT_TOO_SMALL,
    OK_BUT_BAD_ANGLES,
    OK_BUT_BAD_ASPECT_RATIO,
    OK_OFF_CENTER,
    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY
}

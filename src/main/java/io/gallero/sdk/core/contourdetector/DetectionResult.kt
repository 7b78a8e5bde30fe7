package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

/**
 * Result of a contour detection: the document polygon in relative coordinates (0..1), clockwise from
 * top-left, empty when nothing was found.
 */
data class DetectionResult(
    val status: DetectionStatus,
    val polygonF: List<PointF>,
    val horizontalLines: List<Line2D> = emptyList(),
    val verticalLines: List<Line2D> = emptyList()
)

package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

/**
 * A line segment in relative image coordinates (0..1).
 */
data class Line2D(val start: PointF, val finish: PointF)

package io.gallero.multipleobjectsscanner.model

import android.graphics.PointF

/**
 * The corners of a detected object (top-left, top-right, bottom-right, bottom-left), as fractions
 * (0-1) of the frame's width and height.
 */
data class Polygon(val points: List<PointF>)

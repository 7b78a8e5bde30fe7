package io.gallero.sdk.util

import android.graphics.PointF

/** Polygons in relative (0..1) image coordinates. */
object PolygonHelper {

    /** The whole image: top-left, top-right, bottom-right, bottom-left. */
    @JvmStatic
    fun getFullPolygon(): List<PointF> =
        listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))
}

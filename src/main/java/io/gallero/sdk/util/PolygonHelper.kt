/*
 * Builds and turns four-corner polygons in relative image coordinates.
 */
package io.gallero.sdk.util

import android.graphics.PointF

/** Polygons in relative (0..1) image coordinates. */
object PolygonHelper {

    /** The whole image: top-left, top-right, bottom-right, bottom-left. */
    @JvmStatic
    fun getFullPolygon(): List<PointF> =
        listOf(PointF(0f, 0f), PointF(1f, 0f), PointF(1f, 1f), PointF(0f, 1f))

    /** The polygon of the image turned by quarter turns (positive clockwise), still clockwise from the top-left. */
    @JvmStatic
    fun rotate(polygon: List<PointF>, times: Int): List<PointF> {
        // Any count is normalised to 0..3, so -1 becomes 3 turns.
        val turns = ((times % 4) + 4) % 4
        val turned = polygon.map { p ->
            var x = p.x
            var y = p.y
            repeat(turns) {
                // One clockwise quarter turn maps (x, y) to (1 - y, x); the top-left (0, 0) goes
                // to the top-right (1, 0).
                val nx = 1f - y
                y = x
                x = nx
            }
            PointF(x, y)
        }
        // A four-point list is rotated by the number of turns so that it again starts at the
        // corner that is now top-left. With one turn, the old bottom-left (0, 1) becomes (0, 0)
        // and moves to index 0. Lists of other sizes keep their order.
        return if (turned.size == 4) List(4) { turned[(it - turns + 4) % 4] } else turned
    }
}

// Stand-in: the native multiple-objects detection engine. This small detector finds the
// regions of a frame that stand out from its background (the border's median brightness), and
// gives the quadrilateral of each one big enough whose aspect ratio lies in the range of its params.
package io.gallero.multipleobjectsscanner

import android.graphics.PointF
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sap.SapManager
import kotlin.math.abs
import kotlin.math.max

class MultipleObjectsDetector(private val sapManager: SapManager) {

    /**
     * Aspect ratio (longer side over shorter side) range of the objects; 0 as maximum: no limit.
     */
    data class Params(val minimumAspectRatio: Float = 0f, val maximumAspectRatio: Float = 0f)

    @Volatile
    private var params = Params()

    fun setParams(params: Params) {
        this.params = params
    }

    /**
     * The objects on an NV21 frame, as fractions of the upright frame (turned by the orientation).
     */
    fun detectOnNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): List<Polygon> {
        val step = max(1, max(width, height) / GRID)
        val w = width / step
        val h = height / step
        if (w < 3 || h < 3) return emptyList()
        val lum = IntArray(w * h) { i -> nv21[(i / w) * step * width + (i % w) * step].toInt() and 0xff }
        val border = (0 until w).flatMap { listOf(lum[it], lum[(h - 1) * w + it]) } +
            (0 until h).flatMap { listOf(lum[it * w], lum[it * w + w - 1]) }
        val background = border.sorted()[border.size / 2]
        val mask = BooleanArray(w * h) { abs(lum[it] - background) > THRESHOLD }
        val seen = BooleanArray(w * h)
        val polygons = mutableListOf<Polygon>()
        for (start in mask.indices) {
            if (!mask[start] || seen[start]) continue
            val region = mutableListOf<Int>()
            val stack = ArrayDeque(listOf(start))
            seen[start] = true
            while (stack.isNotEmpty()) {
                val p = stack.removeLast()
                region += p
                val x = p % w
                val y = p / w
                for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    val n = ny * w + nx
                    if (nx in 0 until w && ny in 0 until h && mask[n] && !seen[n]) {
                        seen[n] = true
                        stack.addLast(n)
                    }
                }
            }
            if (region.size * 100 < w * h) continue
            quadrilateral(region, w, h)?.let { polygons += rotate(it, orientation) }
        }
        return polygons
    }

    private fun quadrilateral(region: List<Int>, w: Int, h: Int): Polygon? {
        val xs = region.map { it % w }
        val ys = region.map { it / w }
        val boxW = (xs.max() - xs.min() + 1).toFloat()
        val boxH = (ys.max() - ys.min() + 1).toFloat()
        val ratio = max(boxW, boxH) / minOf(boxW, boxH)
        if (ratio < params.minimumAspectRatio || params.maximumAspectRatio > 0f && ratio > params.maximumAspectRatio) {
            return null
        }
        val corner = { score: (Int, Int) -> Int ->
            val i = region.indices.maxBy { score(xs[it], ys[it]) }
            PointF((xs[i] + 0.5f) / w, (ys[i] + 0.5f) / h)
        }
        return Polygon(
            listOf(
                corner { x, y -> -x - y },
                corner { x, y -> x - y },
                corner { x, y -> x + y },
                corner { x, y -> y - x }
            )
        )
    }

    private fun rotate(polygon: Polygon, orientation: Int): Polygon {
        var points = polygon.points
        repeat(((orientation % 360 + 360) % 360) / 90) {
            points = points.map { PointF(1f - it.y, it.x) }
        }
        return Polygon(points)
    }

    private companion object {
        const val GRID = 160
        const val THRESHOLD = 40
    }
}

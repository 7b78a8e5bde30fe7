/*
 * Bitmap transforms run as a chain. processBitmap copies the bitmap into a PixelImage once and
 * threads it through each Operation via apply. It then writes the result into a new ARGB_8888
 * bitmap. If any step yields null or throws IllegalArgumentException, the whole chain returns
 * null. PixelImage rotates and resizes, Homography solves the perspective for crop, and
 * ImageFilters handles filters.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Crops, rotates, resizes and filters bitmaps, on their pixels.
 */
class ImageProcessor(private val blobManager: BlobManager? = null) {

    /**
     * Runs one operation. Returns null when the operation cannot be applied (e.g. a degenerate polygon).
     * With [recycleSource] the source bitmap is recycled after a successful run.
     */
    fun processBitmap(bitmap: Bitmap, operation: Operation, recycleSource: Boolean): Bitmap? =
        processBitmap(bitmap, listOf(operation), recycleSource)

    /**
     * Runs the operations in order. Returns null when one of them cannot be applied.
     */
    fun processBitmap(bitmap: Bitmap, operations: List<Operation>, recycleSource: Boolean): Bitmap? {
        var image = PixelImage.of(bitmap)
        for (operation in operations) {
            image = try {
                // The elvis return leaves processBitmap immediately, so later operations are
                // skipped and the source is not recycled.
                apply(image, operation) ?: return null
            } catch (e: IllegalArgumentException) {
                LoggerProvider.getLogger().logException(e)
                return null
            }
        }
        // toBitmap builds a fresh bitmap even when no operation changed any pixel.
        val result = image.toBitmap()
        // Recycling happens only on success, so after a null result the caller still owns a usable
        // source.
        if (recycleSource && result !== bitmap) {
            bitmap.recycle()
        }
        return result
    }

    /**
     * An empty polygon passes the image through unchanged; a null from crop propagates.
     */
    private fun apply(image: PixelImage, operation: Operation): PixelImage? = when (operation) {
        is CropOperation -> if (operation.polygon.isEmpty()) image else crop(image, operation.polygon)
        is FilterOperation -> ImageFilters.apply(image, operation.filterType)
        is RotateOperation -> image.rotate(operation.times)
        is ResizeOperation -> image.resize(operation.maxSize)
    }

    /**
     * Perspective crop of the quadrilateral (relative coordinates, clockwise from top-left) into a rectangle.
     */
    private fun crop(image: PixelImage, polygon: List<PointF>): PixelImage? {
        // Points are clamped to 0..1 and scaled to the last pixel index. For a 1001x801 image, the
        // full polygon maps to corners (0,0) and (1000,800), so the output is 1001x801. Each
        // output pixel samples the nearest source pixel, clamped to the image.
        if (polygon.size != 4) return null
        val w = image.width - 1f
        val h = image.height - 1f
        val pts = polygon.map { PointF(it.x.coerceIn(0f, 1f) * w, it.y.coerceIn(0f, 1f) * h) }
        val outW = max(dist(pts[0], pts[1]), dist(pts[3], pts[2])).roundToInt() + 1
        val outH = max(dist(pts[0], pts[3]), dist(pts[1], pts[2])).roundToInt() + 1
        // A side under 2 pixels leaves a rectangle the homography cannot be solved for.
        if (outW < 2 || outH < 2) return null
        val m = Homography.fromRect(outW - 1f, outH - 1f, pts) ?: return null
        val out = IntArray(outW * outH)
        for (y in 0 until outH) {
            for (x in 0 until outW) {
                // The shared projective denominator g x + h y + 1, taken from coefficients 6 and
                // 7.
                val d = m[6] * x + m[7] * y + 1f
                val sx = ((m[0] * x + m[1] * y + m[2]) / d).roundToInt().coerceIn(0, image.width - 1)
                val sy = ((m[3] * x + m[4] * y + m[5]) / d).roundToInt().coerceIn(0, image.height - 1)
                out[y * outW + x] = image.pixels[sy * image.width + sx]
            }
        }
        return PixelImage(outW, outH, out)
    }

    private fun dist(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return sqrt(dx * dx + dy * dy)
    }
}

/**
 * ARGB pixels of an image.
 */
internal class PixelImage(val width: Int, val height: Int, val pixels: IntArray) {

    fun toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Quarter turns, positive clockwise.
     */
    fun rotate(times: Int): PixelImage {
        // turns is normalized into 0..3, so -1 becomes 3 and 5 becomes 1. Zero turns return this
        // same instance. For one turn, (x,y) moves to (height-1-y, x), so the top-left pixel lands
        // top-right.
        val turns = ((times % 4) + 4) % 4
        if (turns == 0) return this
        val nw = if (turns == 2) width else height
        val nh = if (turns == 2) height else width
        val out = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val (nx, ny) = when (turns) {
                    1 -> Pair(height - 1 - y, x)
                    2 -> Pair(width - 1 - x, height - 1 - y)
                    else -> Pair(y, width - 1 - x)
                }
                out[ny * nw + nx] = pixels[y * width + x]
            }
        }
        return PixelImage(nw, nh, out)
    }

    /**
     * Resize only shrinks, using nearest neighbour. For example, 4000x3000 with maxSize 1000 gives
     * a scale of 0.25 and a 1000x750 image that reads every fourth source pixel. maxSize ≤ 0, or
     * an image already small enough, returns this.
     */
    fun resize(maxSize: Int): PixelImage {
        val longest = max(width, height)
        if (maxSize <= 0 || longest <= maxSize) return this
        val scale = maxSize.toFloat() / longest
        val nw = max(1, (width * scale).roundToInt())
        val nh = max(1, (height * scale).roundToInt())
        val out = IntArray(nw * nh)
        for (y in 0 until nh) {
            val sy = min(height - 1, (y / scale).toInt())
            for (x in 0 until nw) {
                out[y * nw + x] = pixels[sy * width + min(width - 1, (x / scale).toInt())]
            }
        }
        return PixelImage(nw, nh, out)
    }

    companion object {
        /**
         * Copies the bitmap's pixels as ARGB ints into a new array.
         */
        fun of(bitmap: Bitmap): PixelImage {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return PixelImage(bitmap.width, bitmap.height, pixels)
        }
    }
}

/**
 * Projective transform from a rectangle (0,0)-(w,h) onto a quadrilateral.
 */
internal object Homography {
    /**
     * Coefficients a..h of x' = (a x + b y + c) / (g x + h y + 1), y' = (d x + e y + f) / (g x + h y + 1),
     * mapping the corners of the rectangle, clockwise from (0,0), onto [quad]; null if degenerate.
     */
    fun fromRect(w: Float, h: Float, quad: List<PointF>): FloatArray? {
        // The corner order must match quad's order. Each corner adds two rows to an 8x9 augmented
        // system, which Gauss–Jordan elimination with partial pivoting solves. A pivot under 1e-9,
        // as from coincident or collinear corners, returns null. Because the final matrix is
        // diagonal, each coefficient is its right-hand side divided by its diagonal entry.
        val src = listOf(PointF(0f, 0f), PointF(w, 0f), PointF(w, h), PointF(0f, h))
        val a = Array(8) { DoubleArray(9) }
        for (i in 0 until 4) {
            val x = src[i].x.toDouble()
            val y = src[i].y.toDouble()
            val u = quad[i].x.toDouble()
            val v = quad[i].y.toDouble()
            a[2 * i] = doubleArrayOf(x, y, 1.0, 0.0, 0.0, 0.0, -x * u, -y * u, u)
            a[2 * i + 1] = doubleArrayOf(0.0, 0.0, 0.0, x, y, 1.0, -x * v, -y * v, v)
        }
        for (col in 0 until 8) {
            val pivot = (col until 8).maxByOrNull { kotlin.math.abs(a[it][col]) } ?: return null
            if (kotlin.math.abs(a[pivot][col]) < 1e-9) return null
            val tmp = a[col]; a[col] = a[pivot]; a[pivot] = tmp
            for (r in 0 until 8) {
                if (r == col) continue
                val f = a[r][col] / a[col][col]
                for (c in col..8) a[r][c] -= f * a[col][c]
            }
        }
        return FloatArray(8) { (a[it][8] / a[it][it]).toFloat() }
    }
}

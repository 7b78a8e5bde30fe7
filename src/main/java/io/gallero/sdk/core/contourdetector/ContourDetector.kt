/*
 * Finds a document outline by shrinking the input to a small grey grid, marking the pixels that
 * differ enough from the median border colour, and keeping the largest 4-connected region of them.
 * Both public detect overloads turn their input into a luminance IntArray and pass it to the
 * private detect. That method flood-fills with visit, keeps the region with the most pixels, and
 * takes that region's four extreme pixels as the corners.
 */
package io.gallero.sdk.core.contourdetector

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.process.ImageFilters
import io.gallero.sdk.process.PixelImage
import kotlin.math.abs
import kotlin.math.max

/**
 * Finds the document on an image: the quadrilateral of the largest region that stands out from the
 * background (the colour at the image border).
 */
class ContourDetector @JvmOverloads constructor(var type: Type = Type.EDGE_BASED) {

    enum class Type {
        ML_BASED,
        EDGE_BASED
    }

    /**
     * Null when the image is empty.
     */
    fun detect(bitmap: Bitmap): DetectionResult? {
        if (bitmap.width == 0 || bitmap.height == 0) return null
        val image = PixelImage.of(bitmap).resize(WORK_SIZE)
        return detect(ImageFilters.lum(image), image.width, image.height)
    }

    /**
     * Detection on a camera frame; only its luminance plane is used.
     */
    fun detect(nv21: ByteArray, width: Int, height: Int): DetectionResult? {
        // In NV21 the first width*height bytes are the Y plane, so at least that many bytes must
        // be present.
        if (width <= 0 || height <= 0 || nv21.size < width * height) return null
        // Sampling stride: a 1920x1080 frame gives step 6 and a 320x180 grid. A frame under 300 px
        // on its longer side keeps step 1.
        val step = max(1, max(width, height) / WORK_SIZE)
        val w = width / step
        val h = height / step
        // Grid cell `it` sits at row it / w and column it % w, and is read from the full frame at
        // (row*step, col*step). The `and 0xff` turns the signed Y byte into 0..255.
        val l = IntArray(w * h) { (nv21[(it / w) * step * width + (it % w) * step].toInt() and 0xff) }
        return detect(l, w, h)
    }

    private fun detect(l: IntArray, w: Int, h: Int): DetectionResult {
        val border = ArrayList<Int>(2 * (w + h))
        for (x in 0 until w) { border += l[x]; border += l[(h - 1) * w + x] }
        for (y in 0 until h) { border += l[y * w]; border += l[y * w + w - 1] }
        border.sort()
        // Median of the border pixels. The corner pixels are counted twice.
        val background = border[border.size / 2]
        // Example: background 40 and an Otsu level of 140 give 50. A level of 50 would give 5,
        // which is raised to 20.
        val threshold = max(MIN_CONTRAST, abs(ImageFilters.otsuThreshold(l) - background) / 2)
        // Differences count in either direction, so a document lighter or darker than the
        // background both show up.
        val foreground = BooleanArray(l.size) { abs(l[it] - background) > threshold }

        // Largest 4-connected foreground region.
        val label = IntArray(l.size)
        var bestLabel = 0
        var bestSize = 0
        var next = 1
        // Pixels are labelled before they are queued, so each enters the queue once and it cannot
        // overflow. For each region, tail ends as the region's pixel count.
        val queue = IntArray(l.size)
        for (start in l.indices) {
            if (!foreground[start] || label[start] != 0) continue
            var head = 0
            var tail = 0
            queue[tail++] = start
            label[start] = next
            while (head < tail) {
                val i = queue[head++]
                val x = i % w
                val y = i / w
                if (x > 0) tail = visit(i - 1, next, foreground, label, queue, tail)
                if (x < w - 1) tail = visit(i + 1, next, foreground, label, queue, tail)
                if (y > 0) tail = visit(i - w, next, foreground, label, queue, tail)
                if (y < h - 1) tail = visit(i + w, next, foreground, label, queue, tail)
            }
            if (tail > bestSize) {
                bestSize = tail
                bestLabel = next
            }
            next++
        }
        // On a 320x180 grid the region needs at least 1152 pixels. An image with no foreground at
        // all also ends here, because bestSize stays 0.
        if (bestSize < MIN_AREA_FRACTION * l.size) {
            return DetectionResult(DetectionStatus.ERROR_NOTHING_DETECTED, emptyList())
        }

        // Corners: extremes of x+y and x-y.
        var tl = 0; var br = 0; var tr = 0; var bl = 0
        var minSum = Int.MAX_VALUE; var maxSum = Int.MIN_VALUE; var maxDiff = Int.MIN_VALUE; var minDiff = Int.MAX_VALUE
        // The strict comparisons keep the first pixel in row order when two pixels tie.
        for (i in label.indices) {
            if (label[i] != bestLabel) continue
            val x = i % w
            val y = i / w
            if (x + y < minSum) { minSum = x + y; tl = i }
            if (x + y > maxSum) { maxSum = x + y; br = i }
            if (x - y > maxDiff) { maxDiff = x - y; tr = i }
            if (x - y < minDiff) { minDiff = x - y; bl = i }
        }
        // Dividing by w - 1 maps the last column to 1.0. The max(1, ...) avoids a division by zero
        // on a grid one pixel wide.
        val sx = max(1, w - 1).toFloat()
        val sy = max(1, h - 1).toFloat()
        val polygon = listOf(tl, tr, br, bl).map { PointF((it % w) / sx, (it / w) / sy) }
        val status = if (bestSize < SMALL_AREA_FRACTION * l.size) DetectionStatus.OK_BUT_TOO_SMALL else DetectionStatus.OK
        val lines = polygon.indices.map { Line2D(polygon[it], polygon[(it + 1) % 4]) }
        // Edges run tl-tr, tr-br, br-bl, bl-tl, so edges 0 and 2 are the top and bottom and edges
        // 1 and 3 are the sides.
        return DetectionResult(status, polygon, listOf(lines[0], lines[2]), listOf(lines[1], lines[3]))
    }

    private fun visit(i: Int, current: Int, foreground: BooleanArray, label: IntArray, queue: IntArray, tail: Int): Int {
        if (!foreground[i] || label[i] != 0) return tail
        label[i] = current
        queue[tail] = i
        return tail + 1
    }

    private companion object {
        const val WORK_SIZE = 300
        const val MIN_CONTRAST = 20
        const val MIN_AREA_FRACTION = 0.02
        const val SMALL_AREA_FRACTION = 0.15
    }
}

/*
 * Scores blur by measuring how strongly the luminance changes between neighbouring pixels. The
 * image is first scaled down, then a 4-neighbour Laplacian runs over every interior pixel. The
 * variance of those responses is mapped into a score in (0, 1].
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import io.gallero.sap.SapManager

/**
 * Estimates how blurred an image is, from the variance of its Laplacian: 0 is sharp, towards 1 is blurred.
 */
class BlurEstimator(private val sapManager: SapManager? = null) {

    /**
     * [orientation] is the image rotation in degrees; it does not change the estimate.
     */
    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        // Nearest-neighbour downscale so the longest side is at most 1000, which bounds the work
        // on large photos.
        val image = PixelImage.of(bitmap).resize(MAX_SIZE)
        val w = image.width
        val h = image.height
        // Below 3 pixels on a side there is no interior pixel for the kernel, so the image counts
        // as fully blurred.
        if (w < 3 || h < 3) return 1f
        val l = ImageFilters.lum(image)
        var sum = 0.0
        var sumSq = 0.0
        var n = 0
        for (y in 1 until h - 1) {
            for (x in 1 until w - 1) {
                val i = y * w + x
                val lap = (l[i - 1] + l[i + 1] + l[i - w] + l[i + w] - 4 * l[i]).toDouble()
                sum += lap
                sumSq += lap * lap
                n++
            }
        }
        val mean = sum / n
        // Variance is the mean of squares minus the squared mean, over n interior pixels.
        val variance = sumSq / n - mean * mean
        // Worked values: variance 0 (a flat image) gives 1, variance 100 gives 0.5, and variance
        // 900 gives 0.1.
        return (1.0 / (1.0 + variance / SHARPNESS_SCALE)).toFloat()
    }

    private companion object {
        const val MAX_SIZE = 1000
        const val SHARPNESS_SCALE = 100.0
    }
}

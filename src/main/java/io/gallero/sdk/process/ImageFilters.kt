/*
 * Each filter is a function from one PixelImage to a new one, built from integer luminance.
 * adaptive, sauvola and colorDocument share integral images and localMeans, which give window
 * means in constant time per pixel. otsuThreshold serves both otsu and backgroundClean. stretch
 * feeds colorEnhance and the low-light binarizations.
 */
package io.gallero.sdk.process

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The pixel work of each [ImageFilterType].
 */
internal object ImageFilters {

    /**
     * Opaque white and opaque black in ARGB. BLACK doubles as the alpha mask when channels are
     * rebuilt.
     */
    private const val WHITE = -0x1
    private const val BLACK = -0x1000000

    /**
     * NONE returns the same instance, not a copy. A smaller radiusDivisor means a larger window:
     * for a 1000-pixel longest side, BINARIZED uses radius 62 and BLACK_AND_WHITE uses radius 125.
     */
    fun apply(image: PixelImage, type: ImageFilterType): PixelImage = when (type) {
        ImageFilterType.NONE -> image
        ImageFilterType.COLOR -> colorEnhance(image)
        ImageFilterType.GRAY, ImageFilterType.PURE_GRAY -> gray(image)
        ImageFilterType.BINARIZED -> adaptive(image, radiusDivisor = 16, offset = 10)
        ImageFilterType.COLOR_DOCUMENT -> colorDocument(image)
        ImageFilterType.PURE_BINARIZED, ImageFilterType.OTSU_BINARIZATION -> otsu(image)
        ImageFilterType.BACKGROUND_CLEAN -> backgroundClean(image)
        ImageFilterType.BLACK_AND_WHITE -> adaptive(image, radiusDivisor = 8, offset = 20)
        ImageFilterType.DEEP_BINARIZATION -> adaptive(image, radiusDivisor = 6, offset = 12)
        ImageFilterType.EDGE_HIGHLIGHT -> edges(image)
        ImageFilterType.LOW_LIGHT_BINARIZATION -> adaptive(stretch(image), radiusDivisor = 16, offset = 6)
        ImageFilterType.LOW_LIGHT_BINARIZATION2 -> sauvola(stretch(image))
        ImageFilterType.SENSITIVE_BINARIZATION -> adaptive(image, radiusDivisor = 24, offset = 4)
    }

    /**
     * The weights sum to 1000, so the result stays in 0..255 and alpha is ignored. For example,
     * pure red gives 255*299/1000 = 76.
     */
    fun luminance(argb: Int): Int =
        ((argb shr 16 and 0xff) * 299 + (argb shr 8 and 0xff) * 587 + (argb and 0xff) * 114) / 1000

    fun lum(image: PixelImage): IntArray = IntArray(image.pixels.size) { luminance(image.pixels[it]) }

    /**
     * v must be in 0..255, or its bits would spill into the neighbouring channel.
     */
    private fun grayPixel(v: Int): Int = BLACK or (v shl 16) or (v shl 8) or v

    private fun gray(image: PixelImage) = PixelImage(image.width, image.height, lum(image).let { l ->
        IntArray(l.size) { grayPixel(l[it]) }
    })

    /**
     * Otsu's threshold of a luminance histogram.
     */
    fun otsuThreshold(l: IntArray): Int {
        // Values must lie in 0..255 to index the histogram. Pixels at or below the returned
        // threshold form the background class. The threshold chosen maximizes wB*wF*(mB-mF)², the
        // between-class spread.
        val hist = IntArray(256)
        l.forEach { hist[it]++ }
        val total = l.size.toDouble()
        var sum = 0.0
        for (i in 0..255) sum += i * hist[i].toDouble()
        var sumB = 0.0
        var wB = 0.0
        var best = 0.0
        // Kept when no split exists. An image of all 50s skips t below 50, then breaks at t = 50
        // because wF is 0, so it returns 127; an empty array also returns 127.
        var threshold = 127
        for (t in 0..255) {
            wB += hist[t]
            if (wB == 0.0) continue
            val wF = total - wB
            // Once every pixel is in the background class, no higher t can split them.
            if (wF == 0.0) break
            sumB += t * hist[t].toDouble()
            val mB = sumB / wB
            val mF = (sum - sumB) / wF
            val between = wB * wF * (mB - mF) * (mB - mF)
            if (between > best) {
                best = between
                threshold = t
            }
        }
        return threshold
    }

    private fun otsu(image: PixelImage): PixelImage {
        val l = lum(image)
        val t = otsuThreshold(l)
        // Only values strictly above t turn white, so the all-50s image above becomes entirely
        // black.
        return PixelImage(image.width, image.height, IntArray(l.size) { if (l[it] > t) WHITE else BLACK })
    }

    /**
     * Integral image of the luminance, (w+1)*(h+1).
     */
    private fun integral(l: IntArray, w: Int, h: Int, square: Boolean = false): DoubleArray {
        // Cell (y+1, x+1) holds the sum over rows 0..y and columns 0..x. The zero first row and
        // column let box sums skip edge checks. Doubles hold the sum of squares, which can pass
        // the Int range on large images: 255² times a million pixels is about 6.5e10.
        val s = DoubleArray((w + 1) * (h + 1))
        for (y in 0 until h) {
            var row = 0.0
            for (x in 0 until w) {
                val v = l[y * w + x].toDouble()
                row += if (square) v * v else v
                // The running sum of this row plus the cell directly above.
                s[(y + 1) * (w + 1) + x + 1] = s[y * (w + 1) + x + 1] + row
            }
        }
        return s
    }

    /**
     * Windows are clipped at the borders, so n shrinks there. With radius 2, pixel (0,0) averages
     * a 3x3 box of 9 pixels, whereas interior pixels average 25. block receives the pixel index,
     * the mean and n.
     */
    private inline fun localMeans(w: Int, h: Int, radius: Int, s: DoubleArray, block: (Int, Double, Int) -> Unit) {
        for (y in 0 until h) {
            val y0 = max(0, y - radius)
            val y1 = min(h, y + radius + 1)
            for (x in 0 until w) {
                val x0 = max(0, x - radius)
                val x1 = min(w, x + radius + 1)
                val n = (y1 - y0) * (x1 - x0)
                // Inclusion–exclusion over the four integral corners gives the box sum.
                val sum = s[y1 * (w + 1) + x1] - s[y0 * (w + 1) + x1] - s[y1 * (w + 1) + x0] + s[y0 * (w + 1) + x0]
                block(y * w + x, sum / n, n)
            }
        }
    }

    /**
     * Black where a pixel is darker than its neighbourhood's mean by more than [offset].
     */
    private fun adaptive(image: PixelImage, radiusDivisor: Int, offset: Int): PixelImage {
        // The radius is at least 2. A pixel equal to its local mean stays white, so flat areas,
        // dark ones included, come out white.
        val w = image.width
        val h = image.height
        val l = lum(image)
        val radius = max(2, max(w, h) / radiusDivisor)
        val s = integral(l, w, h)
        val out = IntArray(l.size)
        localMeans(w, h, radius, s) { i, mean, _ -> out[i] = if (l[i] < mean - offset) BLACK else WHITE }
        return PixelImage(w, h, out)
    }

    /**
     * Sauvola's local threshold: mean * (1 + k (sd / 128 - 1)).
     */
    private fun sauvola(image: PixelImage): PixelImage {
        // The threshold uses k = 0.2 and R = 128. For mean 200, sd 0 gives t = 160, so the pixel
        // stays white; sd 128 gives t = 200.
        val w = image.width
        val h = image.height
        val l = lum(image)
        val radius = max(2, max(w, h) / 16)
        val s = integral(l, w, h)
        val s2 = integral(l, w, h, square = true)
        val out = IntArray(l.size)
        localMeans(w, h, radius, s) { i, mean, n ->
            val y = i / w
            val x = i % w
            // Recomputes localMeans' clipped window so that s2 covers the same box as the mean.
            val y0 = max(0, y - radius); val y1 = min(h, y + radius + 1)
            val x0 = max(0, x - radius); val x1 = min(w, x + radius + 1)
            val sq = s2[y1 * (w + 1) + x1] - s2[y0 * (w + 1) + x1] - s2[y1 * (w + 1) + x0] + s2[y0 * (w + 1) + x0]
            // Clamped at 0, because rounding can leave the variance slightly negative.
            val sd = sqrt(max(0.0, sq / n - mean * mean))
            val t = mean * (1 + 0.2 * (sd / 128 - 1))
            out[i] = if (l[i] <= t) BLACK else WHITE
        }
        return PixelImage(w, h, out)
    }

    /**
     * Stretches each channel's range to 0..255 (ignoring the extreme 1 %).
     */
    private fun stretch(image: PixelImage): PixelImage {
        // Each of R, G and B is stretched separately, and alpha is kept. For example, with lo 20
        // and hi 220, a value of 120 becomes 100*255/200 = 127.
        val px = image.pixels
        val out = IntArray(px.size)
        val lows = IntArray(3)
        val highs = IntArray(3)
        for (c in 0 until 3) {
            val hist = IntArray(256)
            val shift = 16 - 8 * c
            px.forEach { hist[it shr shift and 0xff]++ }
            // Under 100 pixels, cut is 0, so only empty bins at the ends are skipped.
            val cut = px.size / 100
            var acc = 0
            var lo = 0
            while (lo < 255 && acc + hist[lo] <= cut) acc += hist[lo++]
            acc = 0
            var hi = 255
            while (hi > lo && acc + hist[hi] <= cut) acc += hist[hi--]
            lows[c] = lo
            // Forcing hi above lo keeps the divisor below nonzero on single-valued channels.
            highs[c] = max(hi, lo + 1)
        }
        for (i in px.indices) {
            var p = px[i] and BLACK
            for (c in 0 until 3) {
                val shift = 16 - 8 * c
                val v = ((px[i] shr shift and 0xff) - lows[c]) * 255 / (highs[c] - lows[c])
                p = p or (v.coerceIn(0, 255) shl shift)
            }
            out[i] = p
        }
        return PixelImage(image.width, image.height, out)
    }

    /**
     * Contrast stretch plus a saturation boost.
     */
    private fun colorEnhance(image: PixelImage): PixelImage {
        // Each channel is pushed 1.3 times further from the pixel's luminance, e.g. luminance 100
        // and channel 150 give 165. Gray pixels stay unchanged.
        val st = stretch(image)
        val out = IntArray(st.pixels.size) {
            val p = st.pixels[it]
            val l = luminance(p)
            var q = p and BLACK
            for (shift in intArrayOf(16, 8, 0)) {
                val v = l + ((p shr shift and 0xff) - l) * 13 / 10
                q = q or (v.coerceIn(0, 255) shl shift)
            }
            q
        }
        return PixelImage(image.width, image.height, out)
    }

    /**
     * Divides each channel by the local background brightness, so the paper becomes white and colours stay.
     */
    private fun colorDocument(image: PixelImage): PixelImage {
        // The background is 1.1 times the local mean luminance, at least 1 to avoid dividing by
        // zero. With mean 180 the background is 198, so a channel of 198 becomes 255 and a channel
        // of 99 becomes 128.
        val w = image.width
        val h = image.height
        val l = lum(image)
        val s = integral(l, w, h)
        val out = IntArray(l.size)
        val radius = max(2, max(w, h) / 8)
        localMeans(w, h, radius, s) { i, mean, _ ->
            val bg = max(mean * 1.1, 1.0)
            val p = image.pixels[i]
            var q = p and BLACK
            for (shift in intArrayOf(16, 8, 0)) {
                q = q or ((((p shr shift and 0xff) * 255.0 / bg).roundToInt()).coerceIn(0, 255) shl shift)
            }
            out[i] = q
        }
        return PixelImage(w, h, out)
    }

    /**
     * Pixels near the background (paper) brightness become white; the rest keep their colour.
     */
    private fun backgroundClean(image: PixelImage): PixelImage {
        // Pixels above the Otsu threshold turn white. The rest keep their full original ARGB
        // value, alpha included.
        val l = lum(image)
        val t = otsuThreshold(l)
        return PixelImage(image.width, image.height, IntArray(l.size) { if (l[it] > t) WHITE else image.pixels[it] })
    }

    /**
     * Sobel gradient magnitude, edges dark on white.
     */
    private fun edges(image: PixelImage): PixelImage {
        // The outer border stays white because the 3x3 kernel does not fit there. A vertical
        // 0-to-255 step gives gx = 1020 and m = min(255, 510) = 255, so the edge is drawn black.
        val w = image.width
        val h = image.height
        val l = lum(image)
        val out = IntArray(l.size) { WHITE }
        for (y in 1 until h - 1) {
            for (x in 1 until w - 1) {
                fun v(dx: Int, dy: Int) = l[(y + dy) * w + x + dx]
                val gx = v(1, -1) + 2 * v(1, 0) + v(1, 1) - v(-1, -1) - 2 * v(-1, 0) - v(-1, 1)
                val gy = v(-1, 1) + 2 * v(0, 1) + v(1, 1) - v(-1, -1) - 2 * v(0, -1) - v(1, -1)
                val m = min(255, (abs(gx) + abs(gy)) / 2)
                out[y * w + x] = grayPixel(255 - m)
            }
        }
        return PixelImage(w, h, out)
    }
}

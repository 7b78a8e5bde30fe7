/*
 * Keeps the finder settings handed in through the controller interface and recomputes the finder
 * rectangle on every draw. The rectangle depends on the view size, the visible safe-area views,
 * the insets, the first aspect ratio and the zoom. The safe-area views invalidate this view
 * whenever they are laid out again, so the finder follows them. onDraw then shades everything
 * outside the rectangle and strokes its border. A fixed finder width or height, when positive,
 * wins over the computed one.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.AspectRatio
import io.gallero.sdk.ui.IFinderViewController

/**
 * Darkens the camera preview around the finder and frames it. The finder takes the first
 * required aspect ratio and the widest size that fits between the safe areas and the insets.
 */
class FinderOverlayView(context: Context, attrs: AttributeSet?) : BaseFinderOverlayView(context, attrs), IFinderViewController {

    private var finderEnabled = true
    private var aspectRatios: List<AspectRatio> = listOf(AspectRatio(1.0, 1.0))
    /**
     * Left, top, right and bottom, in pixels; the indexes follow the argument order of
     * setFinderInset.
     */
    private val insets = intArrayOf(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET)
    private var topSafeArea: View? = null
    private var bottomSafeArea: View? = null
    private var zoomLevel = 1f
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** The finder's rectangle in this view (empty while the finder is off or not laid out). */
    val finderRect = RectF()

    override fun setFinderEnabled(enabled: Boolean) {
        finderEnabled = enabled
        visibility = if (enabled) VISIBLE else GONE
        requestLayout()
    }

    override fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) {
        // An empty list is ignored, so first() in computeFinderRect always finds a ratio.
        if (requiredAspectRatios.isNotEmpty()) aspectRatios = requiredAspectRatios
        invalidate()
    }

    override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        // A null side keeps its previous inset.
        listOf(left, top, right, bottom).forEachIndexed { i, value -> if (value != null) insets[i] = value }
        invalidate()
    }

    override fun setTopSafeAreaView(view: View) {
        topSafeArea = view
        // Redraws whenever the safe area's layout changes, so the finder moves with it.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidate() }
    }

    override fun setBottomSafeAreaView(view: View) {
        bottomSafeArea = view
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidate() }
    }

    override fun addBottomPlaceholder(view: View) = setBottomSafeAreaView(view)

    /** A zoomed preview shows a smaller part of the scene: the finder shrinks with the zoom. */
    fun setZoomLevel(zoomLevel: Float) {
        // Values below 1 are raised to 1, so zoom can only shrink the finder, never widen it past
        // the free width.
        this.zoomLevel = zoomLevel.coerceAtLeast(1f)
        invalidate()
    }

    private fun computeFinderRect() {
        // The free space starts below a visible top safe area and ends above a visible bottom one;
        // a hidden or absent view takes no room.
        val top = (topSafeArea?.takeIf { it.visibility == VISIBLE }?.bottom ?: 0) + insets[1]
        val bottom = height - (bottomSafeArea?.takeIf { it.visibility == VISIBLE }?.let { height - it.top } ?: 0) - insets[3]
        val left = insets[0]
        val right = width - insets[2]
        // Clamped so that insets larger than the view give an empty space, not a negative one.
        val freeWidth = (right - left).coerceAtLeast(0)
        val freeHeight = (bottom - top).coerceAtLeast(0)
        val ratio = aspectRatios.first().let { it.width / it.height }
        // Worked example: a 1080x1920 view with 48 px insets, no safe areas, ratio 1 and zoom 1
        // has 984x1824 of free space. That gives a 984x984 finder centred at (540, 960).
        var finderWidth = if (fixedFinderWidth > 0) fixedFinderWidth.toFloat() else freeWidth / zoomLevel
        var finderHeight = if (fixedFinderHeight > 0) fixedFinderHeight.toFloat() else (finderWidth / ratio).toFloat()
        // When the height doesn't fit, it is cut to the free height and the width follows the
        // ratio, unless the width is fixed. For example, ratio 0.5 in 984x1824 of free space asks
        // for a height of 1968, which becomes 1824 with a width of 912.
        if (finderHeight > freeHeight) {
            finderHeight = freeHeight.toFloat()
            if (fixedFinderWidth <= 0) finderWidth = (finderHeight * ratio).toFloat()
        }
        val cx = left + freeWidth / 2f
        val cy = top + freeHeight / 2f
        finderRect.set(cx - finderWidth / 2f, cy - finderHeight / 2f, cx + finderWidth / 2f, cy + finderHeight / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!finderEnabled) return
        computeFinderRect()
        overlayPaint.color = overlayColor
        val outside = Path().apply {
            // EVEN_ODD turns the inner rectangle into a hole, so only the area outside the finder
            // is shaded.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(finderRect, Path.Direction.CW)
        }
        canvas.drawPath(outside, overlayPaint)
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()
        canvas.drawRect(finderRect, strokePaint)
    }

    private companion object {
        const val DEFAULT_INSET = 48
    }
}

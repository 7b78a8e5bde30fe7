/*
 * Draws barcode outlines over a camera preview and reports taps on them. setBarcodes, the overlay
 * switch and the setters for the delegate and the item views all call updatePolygons.
 * updatePolygons rebuilds the cached Paths in view coordinates and recreates the child view of
 * each barcode. The colour and style setters only invalidate, because onDraw reads those values on
 * every draw. onDraw strokes each cached path and draws its text box below it, and onTouchEvent
 * hit-tests the same paths.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import io.gallero.sdk.barcode.entity.BarcodeItem

/**
 * The selection overlay of the barcode scanner view: it draws the polygon of each barcode found on
 * the last preview frame (mapped from frame pixels to this view as the preview fills it), an
 * optional text below it, and tells which barcode the user tapped.
 */
class BarcodePolygonsView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Decides which barcodes are drawn highlighted. */
    interface BarcodeHighlightDelegate {
        /**
         * Asked on every rebuild and every draw, so a changed answer shows at the next invalidate.
         */
        fun shouldHighlight(barcodeItem: BarcodeItem): Boolean
    }

    /** Creates an extra view shown for each barcode. */
    fun interface BarcodeItemViewFactory {
        fun createView(): View
    }

    /** Fills the extra view of a barcode. */
    fun interface BarcodeItemViewBinder {
        /**
         * Called once, just after the view is created, with the highlight state of that moment;
         * later it runs again only through a rebuild.
         */
        fun bindView(view: View, barcodeItem: BarcodeItem, shouldHighlight: Boolean)
    }

    /** Places the extra view of a barcode, given the barcode's bounds in this view. */
    fun interface BarcodeItemViewPositionHandler {
        /**
         * Called after the view is added, with the bounds of the mapped polygon in this view's
         * pixels.
         */
        fun adjustPosition(view: View, barcodeItem: BarcodeItem, bounds: RectF)
    }

    /** Told when the user taps a barcode's polygon. */
    fun interface BarcodeClickListener {
        /**
         * Called when the finger lifts inside a polygon or its bounding box.
         */
        fun onBarcodeClicked(barcodeItem: BarcodeItem)
    }

    private var overlayEnabled = false
    private var textFormat = BarcodeOverlayTextFormat.CODE
    @ColorInt private var polygonColor = Color.WHITE
    @ColorInt private var polygonHighlightedColor = Color.WHITE
    @ColorInt private var textColor = Color.BLACK
    @ColorInt private var textHighlightedColor = Color.BLACK
    @ColorInt private var textContainerColor = Color.WHITE
    @ColorInt private var textContainerHighlightedColor = Color.WHITE
    /**
     * 3 dp by default, while setPolygonStrokeWidth takes raw pixels.
     */
    private var strokeWidth = 3 * resources.displayMetrics.density
    /**
     * 0 gives sharp corners; a value above 0 rounds them through a CornerPathEffect.
     */
    private var cornerRadius = 0f

    private var highlightDelegate: BarcodeHighlightDelegate? = null
    private var itemViewFactory: BarcodeItemViewFactory? = null
    private var itemViewBinder: BarcodeItemViewBinder? = null
    private var itemViewPositionHandler: BarcodeItemViewPositionHandler? = null
    var barcodeClickListener: BarcodeClickListener? = null

    private var barcodes: List<BarcodeItem> = emptyList()
    /**
     * Size of the frame that the quads are measured in. It stays 0 until setBarcodes is called,
     * and until then points are left unmapped.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Paths already in view coordinates, so onDraw and onTouchEvent need no mapping; they are
     * rebuilt whenever their inputs change.
     */
    private val polygons = mutableListOf<Pair<BarcodeItem, Path>>()
    /**
     * Only the children that updatePolygons added, so a rebuild removes those and no other child.
     */
    private val itemViews = mutableListOf<View>()

    private val polygonPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * 14 sp, so it follows the user's font scale.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * resources.displayMetrics.scaledDensity }
    private val containerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A FrameLayout skips onDraw by default; without this line no polygon would appear.
        setWillNotDraw(false)
    }

    /** Shows [items], whose corners are pixels of a frame of [width] x [height]. */
    fun setBarcodes(items: List<BarcodeItem>, width: Int, height: Int) {
        barcodes = items
        frameWidth = width
        frameHeight = height
        updatePolygons()
    }

    fun setBarcodeHighlightDelegate(delegate: BarcodeHighlightDelegate?) {
        highlightDelegate = delegate
        updatePolygons()
    }

    /** Shows or hides the overlay. */
    fun setOverlayEnabled(enabled: Boolean) {
        overlayEnabled = enabled
        // GONE hides the view and its children; when disabled, the rebuild also leaves no paths to
        // draw or hit.
        visibility = if (enabled) VISIBLE else GONE
        updatePolygons()
    }

    fun setPolygonColor(@ColorInt color: Int) {
        polygonColor = color
        // Only a redraw is needed, because the cached paths do not depend on colours.
        invalidate()
    }

    fun setHighlightedPolygonColor(@ColorInt color: Int) {
        polygonHighlightedColor = color
        invalidate()
    }

    fun setPolygonStrokeWidth(width: Int) {
        // Taken as raw pixels, unlike the 3 dp default.
        strokeWidth = width.toFloat()
        invalidate()
    }

    fun setPolygonCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        invalidate()
    }

    fun setHighlightedTextColor(@ColorInt color: Int) {
        textHighlightedColor = color
        invalidate()
    }

    fun setTextContainerColor(@ColorInt color: Int) {
        textContainerColor = color
        invalidate()
    }

    fun setHighlightedTextContainerColor(@ColorInt color: Int) {
        textContainerHighlightedColor = color
        invalidate()
    }

    fun setTextFormat(format: BarcodeOverlayTextFormat) {
        textFormat = format
        invalidate()
    }

    fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodeItemViewFactory?) {
        itemViewFactory = barcodeItemViewFactory
        updatePolygons()
    }

    fun setBarcodeItemViewBinder(binder: BarcodeItemViewBinder?) {
        itemViewBinder = binder
        updatePolygons()
    }

    fun setBarcodeItemViewPositionHandler(positionHandler: BarcodeItemViewPositionHandler?) {
        itemViewPositionHandler = positionHandler
        updatePolygons()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The mapping depends on this view's size, so the paths are rebuilt when it changes.
        updatePolygons()
    }

    private fun updatePolygons() {
        // Everything is cleared first, so a rebuild never duplicates paths or views.
        polygons.clear()
        itemViews.forEach { removeView(it) }
        itemViews.clear()
        if (overlayEnabled) {
            // A quad with fewer than two points is skipped; two points give a single line that
            // closes back on itself.
            barcodes.filter { it.quad.size >= 2 }.forEach { item ->
                val points = mapToView(item.quad)
                polygons.add(item to Path().apply {
                    moveTo(points[0].x, points[0].y)
                    points.drop(1).forEach { lineTo(it.x, it.y) }
                    close()
                })
                // Without a factory only the polygon is made, and neither the binder nor the
                // position handler is called.
                val factory = itemViewFactory ?: return@forEach
                val view = factory.createView()
                itemViewBinder?.bindView(view, item, isHighlighted(item))
                // Added with wrap-content size; the position handler may move it afterwards.
                addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                itemViews.add(view)
                itemViewPositionHandler?.adjustPosition(view, item, boundsOf(points))
            }
        }
        invalidate()
    }

    private fun isHighlighted(item: BarcodeItem) = highlightDelegate?.shouldHighlight(item) ?: false

    /** The preview fills this view (centre crop), so frame pixels scale by the larger ratio. */
    private fun mapToView(quad: List<PointF>): List<PointF> {
        // Points stay unchanged until both the frame size and the view size are known.
        if (frameWidth <= 0 || frameHeight <= 0 || width == 0 || height == 0) return quad
        // Example: a 1280x720 frame in a 1080x1920 view gives the ratios 0.84 and 2.67. The larger
        // one fills the height, so the frame is 3413 wide and dx is about -1167, which crops the
        // sides.
        val scale = maxOf(width.toFloat() / frameWidth, height.toFloat() / frameHeight)
        val dx = (width - frameWidth * scale) / 2f
        val dy = (height - frameHeight * scale) / 2f
        return quad.map { PointF(it.x * scale + dx, it.y * scale + dy) }
    }

    private fun boundsOf(points: List<PointF>) = RectF(
        points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y }
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Set on every draw, so setter changes apply without a new Paint.
        polygonPaint.strokeWidth = strokeWidth
        polygonPaint.pathEffect = if (cornerRadius > 0) android.graphics.CornerPathEffect(cornerRadius) else null
        polygons.forEach { (item, path) ->
            val highlighted = isHighlighted(item)
            polygonPaint.color = if (highlighted) polygonHighlightedColor else polygonColor
            canvas.drawPath(path, polygonPaint)
            val text = when (textFormat) {
                // NONE leaves out the text box as well as the text.
                BarcodeOverlayTextFormat.NONE -> return@forEach
                BarcodeOverlayTextFormat.CODE -> item.textWithExtension
                BarcodeOverlayTextFormat.CODE_AND_TYPE -> "${item.textWithExtension}\n${item.barcodeFormat.name}"
            }
            val bounds = RectF().also { path.computeBounds(it, true) }
            val lines = text.split('\n')
            val lineHeight = textPaint.textSize * 1.2f
            val boxWidth = lines.maxOf { textPaint.measureText(it) } + 2 * PADDING
            // The box is centred under the polygon's bounding box, PADDING below its bottom, and
            // is as wide as the widest line plus PADDING on each side. Example: with a text size
            // of 42, two lines need 2 * 50.4 + 8 pixels.
            val box = RectF(bounds.centerX() - boxWidth / 2, bounds.bottom + PADDING,
                bounds.centerX() + boxWidth / 2, bounds.bottom + PADDING + lines.size * lineHeight + PADDING)
            containerPaint.color = if (highlighted) textContainerHighlightedColor else textContainerColor
            canvas.drawRect(box, containerPaint)
            textPaint.color = if (highlighted) textHighlightedColor else textColor
            // drawText takes the baseline as y, so the baseline of line i sits i + 1 line heights
            // below the top of the box.
            lines.forEachIndexed { i, line -> canvas.drawText(line, box.left + PADDING, box.top + (i + 1) * lineHeight, textPaint) }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Falls back to the default handling when there is nothing to hit.
        if (!overlayEnabled || polygons.isEmpty()) return super.onTouchEvent(event)
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Where polygons overlap, the first one in list order wins.
        val hit = polygons.firstOrNull { (_, path) ->
            val bounds = RectF().also { path.computeBounds(it, true) }
            val region = Region().apply {
                // The clip is the path's bounds turned into whole pixels and widened by one on the
                // right and bottom.
                setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt() + 1, bounds.bottom.toInt() + 1))
            }
            // A touch anywhere in the bounding box also counts, so a two-point polygon, whose
            // region can be empty, can still be tapped.
            region.contains(x, y) || bounds.contains(event.x, event.y)
        } ?: return super.onTouchEvent(event)
        // Every event inside a polygon is consumed so the gesture stays with this view, but the
        // listener fires only on ACTION_UP.
        if (event.action == MotionEvent.ACTION_UP) {
            barcodeClickListener?.onBarcodeClicked(hit.first)
            // performClick keeps the accessibility click handling of the view.
            performClick()
        }
        return true
    }

    private companion object {
        const val PADDING = 8f
    }
}

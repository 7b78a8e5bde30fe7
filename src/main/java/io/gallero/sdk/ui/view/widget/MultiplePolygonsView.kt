/*
 * Holds a list of polygons in coordinates relative to this view and redraws whenever the list or a
 * paint setting changes. Each polygon is scaled by the current width and height at draw time, so
 * it follows size changes. It is filled first (transparent unless set) and then outlined.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/** Draws every detected object's polygon (points relative 0..1 to the view). */
class MultiplePolygonsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var polygons: List<List<PointF>> = emptyList()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        strokeWidth = 6f
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
    }

    fun setPolygons(polygons: List<List<PointF>>) {
        this.polygons = polygons
        invalidate()
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setFillColor(@ColorInt color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (polygon in polygons) {
            if (polygon.isEmpty()) continue
            val path = Path()
            // The first point starts the path and the rest extend it; (0.5, 0.25) in a 400x200
            // view lands at (200, 50).
            polygon.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x * width, p.y * height) else path.lineTo(p.x * width, p.y * height)
            }
            // Closing joins the last point to the first, so callers don't need to repeat the first
            // point.
            path.close()
            // The fill goes first so the outline stays on top of it.
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }
}

/*
 * Overlays recognised word rectangles on the camera preview. The caller sets the frame width,
 * height and orientation, then passes each result's word boxes. onDraw swaps the frame axes for
 * quarter-turned frames, scales each axis to the view separately so boxes stretch with the view,
 * and strokes every box.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.generictext.GenericTextRecognitionResult

/**
 * Draws the word boxes of the last recognised frame over the camera preview. The boxes are in frame
 * coordinates; the frame's size and orientation map them onto this view.
 */
class WordBoxPreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Zero until set; onDraw draws nothing while either size is zero or negative.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameOrientation = 0
    private var wordBoxes: List<GenericTextRecognitionResult.WordBox> = emptyList()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 3 dp stroke, converted to pixels with the screen density.
        strokeWidth = 3f * resources.displayMetrics.density
        color = Color.GREEN
    }

    /**
     * The frame setters do not invalidate, so new values take effect at the next redraw, such as
     * the one updateCharacters triggers.
     */
    fun setFrameWidth(width: Int) {
        frameWidth = width
    }

    fun setFrameHeight(height: Int) {
        frameHeight = height
    }

    fun setFrameOrientation(orientation: Int) {
        frameOrientation = orientation
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun updateCharacters(wordBoxes: List<GenericTextRecognitionResult.WordBox>) {
        this.wordBoxes = wordBoxes
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frameWidth <= 0 || frameHeight <= 0) return
        // A frame turned by 90 or 270 degrees shows its height across the view.
        val rotated = frameOrientation % 180 != 0
        val shownWidth = if (rotated) frameHeight else frameWidth
        val shownHeight = if (rotated) frameWidth else frameHeight
        val sx = width.toFloat() / shownWidth
        val sy = height.toFloat() / shownHeight
        wordBoxes.forEach { box ->
            val r = box.boundingRect
            val rect = if (rotated) {
                // For a 1280 by 720 frame at 90 degrees in a 720 by 1280 view, sx = sy = 1. A box
                // with left 100, top 200, right 300 and bottom 250 then becomes left 470, top 100,
                // right 520, bottom 300.
                RectF((frameHeight - r.bottom) * sx, r.left * sy, (frameHeight - r.top) * sx, r.right * sy)
            } else {
                RectF(r.left * sx, r.top * sy, r.right * sx, r.bottom * sy)
            }
            canvas.drawRect(rect, paint)
        }
    }
}

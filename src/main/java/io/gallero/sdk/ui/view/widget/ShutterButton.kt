/*
 * A round clickable view drawn entirely in onDraw from a mode flag and four colours.
 * showAutoButton and showManualButton choose which outer and inner colour pair is used, and every
 * setter redraws. All sizes scale with the smaller side, and the disc fades while the view is
 * disabled. The label colour is chosen from the disc's brightness so the word stays readable.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.docdetector.R

/** The round shutter: an outer ring and an inner disc with its word, in the colours of the auto or the manual mode. */
class ShutterButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var autoMode = false
    @ColorInt private var autoOuterColor = Color.WHITE
    @ColorInt private var autoInnerColor = Color.rgb(0x4C, 0xAF, 0x50)
    @ColorInt private var manualOuterColor = Color.WHITE
    @ColorInt private var manualInnerColor = Color.WHITE
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val disc = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val word = context.getString(R.string.gallero_sdk_snap)

    init {
        isClickable = true
    }

    fun showAutoButton() {
        autoMode = true
        invalidate()
    }

    fun showManualButton() {
        autoMode = false
        invalidate()
    }

    fun setShutterButtonAutoOuterColor(@ColorInt color: Int) { autoOuterColor = color; invalidate() }
    fun setShutterButtonAutoInnerColor(@ColorInt color: Int) { autoInnerColor = color; invalidate() }
    fun setShutterButtonManualOuterColor(@ColorInt color: Int) { manualOuterColor = color; invalidate() }
    fun setShutterButtonManualInnerColor(@ColorInt color: Int) { manualInnerColor = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Everything scales from the radius. A 200x160 view gives radius 80, a 10 px ring centred
        // 75 px out, a 56 px disc and 32 px text.
        val radius = minOf(width, height) / 2f
        ring.strokeWidth = radius / 8f
        ring.color = if (autoMode) autoOuterColor else manualOuterColor
        disc.color = if (autoMode) autoInnerColor else manualInnerColor
        // Setting alpha after the colour overrides the colour's own alpha, so a disabled button
        // uses alpha 100 of 255 whatever colour was set.
        disc.alpha = if (isEnabled) 255 else 100
        // Drawing the ring half its stroke inside the radius keeps its outer edge within the view.
        canvas.drawCircle(width / 2f, height / 2f, radius - ring.strokeWidth / 2f, ring)
        canvas.drawCircle(width / 2f, height / 2f, radius * 0.7f, disc)
        label.textSize = radius * 0.4f
        // Dark text goes on light discs and light text on dark ones, split at half luminance.
        label.color = if (ColorUtils.calculateLuminance(disc.color) > 0.5) Color.BLACK else Color.WHITE
        // Ascent is negative, so shifting the baseline by half of ascent plus descent centres the
        // text's height on the middle of the view.
        canvas.drawText(word, width / 2f, height / 2f - (label.ascent() + label.descent()) / 2f, label)
    }
}

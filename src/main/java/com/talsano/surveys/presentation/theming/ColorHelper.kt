/*
 * Derives colors from a base color: a copy with a chosen opacity, or black or white picked to
 * stand out against it.
 */
package com.talsano.surveys.presentation.theming

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

object ColorHelper {
    fun getArgbValue(@ColorInt fromColor: Int, @FloatRange(from = 0.0, to = 1.0) opacity: Float): Int {
        val red = Color.red(fromColor)
        val green = Color.green(fromColor)
        val blue = Color.blue(fromColor)
        // Alpha is 255 × opacity, rounded; for example, 0.5 gives 127.5, which rounds to 128. The
        // input color's own alpha is dropped.
        return Color.argb((255 * opacity).roundToInt(), red, green, blue)
    }

    @ColorInt
    fun getContrastColor(@ColorInt forColor: Int): Int {
        // Weighted brightness, from 0 up to about 257. Pure red gives 255×299/1000 = 76.2, below
        // 130, so white is returned. Pure white gives 257.55, so black is returned.
        val uiColor = (
            (Color.red(forColor)
                * redBrightness
                + Color.green(forColor)
                * greenBrightness
                + Color.blue(forColor)
                * blueBrightness).toDouble() / 1000
            )
        return if (uiColor > contrastThreshold) Color.BLACK else Color.WHITE
    }

    private const val redBrightness = 299
    private const val greenBrightness = 597
    private const val blueBrightness = 114
    private const val contrastThreshold = 130.0

}

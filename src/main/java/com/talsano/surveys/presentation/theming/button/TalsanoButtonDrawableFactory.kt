/*
 * Turns one theme colour, either the micro button colour or the classic accent, into a state-list
 * background through createStates. For the micro theme it also builds a text colour list from the
 * button colour's contrast colour. Opacities are applied with ColorHelper.getArgbValue.
 */
package com.talsano.surveys.presentation.theming.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * Backgrounds and text colours of the submit buttons: the theme's button colour, lighter while
 * pressed and faint while disabled.
 */
object TalsanoButtonDrawableFactory {
    private const val DISABLED_OPACITY = 0.3f
    private const val PRESSED_OPACITY = 0.8f

    @JvmStatic
    fun createMicroButtonDrawable(context: Context?, colorScheme: MicroColorScheme): Drawable =
        createStates(context, colorScheme.button)

    @JvmStatic
    fun createMicroButtonTextColorStateList(colorScheme: MicroColorScheme): ColorStateList {
        val textColor = ColorHelper.getContrastColor(colorScheme.button)
        // Disabled text uses twice the disabled opacity, 0.6, so the label stays stronger than the
        // 0.3 background behind it.
        return ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(ColorHelper.getArgbValue(textColor, DISABLED_OPACITY * 2), textColor),
        )
    }

    @JvmStatic
    fun createClassicButtonDrawable(context: Context, colorScheme: ClassicColorScheme): Drawable =
        createStates(context, colorScheme.accent)

    private fun createStates(context: Context?, @ColorInt color: Int): Drawable {
        // Without a context the corners are square, with radius 0, instead of failing.
        val radius = context?.resources?.getDimension(R.dimen.talsano_button_corner_radius) ?: 0f
        val pressed = ColorHelper.getArgbValue(color, PRESSED_OPACITY)
        return StateListDrawable().apply {
            // The first matching state wins, so disabled is checked before pressed, and the empty
            // set comes last as the default.
            addState(intArrayOf(-android.R.attr.state_enabled), shape(ColorHelper.getArgbValue(color, DISABLED_OPACITY), radius))
            addState(intArrayOf(android.R.attr.state_pressed), shape(pressed, radius))
            addState(intArrayOf(), shape(color, radius))
        }
    }

    private fun shape(@ColorInt color: Int, radius: Float) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}

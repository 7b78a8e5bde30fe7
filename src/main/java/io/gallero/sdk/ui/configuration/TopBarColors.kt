/*
 * Colours a top bar. The background helper casts its context to Activity, so any other context
 * throws; it then paints the status bar and each bar view. The button colour list is read top to
 * bottom, so pressed beats checked: a pressed, unchecked button shows the active colour, and every
 * other unchecked state shows the inactive one.
 */
package io.gallero.sdk.ui.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.core.graphics.ColorUtils

/** The top bar's [color] on the status bar (with dark icons over a light colour) and on each of [bars]. */
internal fun applyTopBarBackgroundColor(context: Context, color: Int, vararg bars: View) {
    (context as Activity).window?.let { window ->
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour only shows because the flag above makes the window draw system bar
        // backgrounds.
        window.statusBarColor = color
        // Luminance runs from 0 to 1: white gives 1.0 and gets dark icons, while black gives 0 and
        // keeps the default icons.
        if (ColorUtils.calculateLuminance(color) > 0.5) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    bars.forEach { it.setBackgroundColor(color) }
}

/** The top bar buttons' colours: [active] while pressed or checked, [inactive] otherwise. */
internal fun topBarButtonColors(active: Int, inactive: Int) = ColorStateList(
    arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked)
    ),
    intArrayOf(active, active, inactive)
)

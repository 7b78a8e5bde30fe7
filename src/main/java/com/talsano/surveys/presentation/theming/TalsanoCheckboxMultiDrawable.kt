/*
 * Builds the checked and unchecked square states of a selection control from the classic colour
 * scheme. Both states share the same size and stroke dimensions. selectionShape is the common
 * builder, also used for the round variant.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme

/**
 * Checkbox of the classic theme: a square filled with the accent colour when checked, outlined
 * when not.
 */
class TalsanoCheckboxMultiDrawable(context: Context, colorScheme: ClassicColorScheme) : StateListDrawable() {
    init {
        val size = context.resources.getDimensionPixelSize(R.dimen.talsano_selection_control_size)
        val stroke = context.resources.getDimensionPixelSize(R.dimen.talsano_selection_control_stroke)
        // A state list picks the first entry that matches, so the checked entry must precede the
        // empty catch-all set; in reverse order the control would never look checked.
        addState(intArrayOf(android.R.attr.state_checked), selectionShape(GradientDrawable.RECTANGLE, size, stroke, colorScheme, true))
        addState(intArrayOf(), selectionShape(GradientDrawable.RECTANGLE, size, stroke, colorScheme, false))
    }
}

/** One state of a classic selection control: filled with the accent when checked, else outlined. */
internal fun selectionShape(shape: Int, size: Int, stroke: Int, colorScheme: ClassicColorScheme, checked: Boolean) =
    GradientDrawable().apply {
        this.shape = shape
        setSize(size, size)
        setStroke(stroke, if (checked) colorScheme.accent else colorScheme.textSecondary)
        setColor(if (checked) colorScheme.accent else colorScheme.backgroundSecondary)
    }

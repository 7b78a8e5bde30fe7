/*
 * Builds the checked and unchecked round states of a selection control through the shared
 * selectionShape. It uses the same size and stroke dimensions as the square checkbox.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme

/**
 * Radio button of the classic theme: a circle filled with the accent colour when checked,
 * outlined when not.
 */
class TalsanoCheckboxSingleDrawable(context: Context, colorScheme: ClassicColorScheme) : StateListDrawable() {
    init {
        val size = context.resources.getDimensionPixelSize(R.dimen.talsano_selection_control_size)
        val stroke = context.resources.getDimensionPixelSize(R.dimen.talsano_selection_control_stroke)
        // The checked state goes first because the empty set matches every state and the list
        // takes the first match.
        addState(intArrayOf(android.R.attr.state_checked), selectionShape(GradientDrawable.OVAL, size, stroke, colorScheme, true))
        addState(intArrayOf(), selectionShape(GradientDrawable.OVAL, size, stroke, colorScheme, false))
    }
}

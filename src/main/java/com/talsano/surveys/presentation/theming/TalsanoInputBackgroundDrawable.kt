/*
 * Builds a rounded, outlined background from the classic colour scheme and two dimension
 * resources. The stroke is the selection-control stroke and the radius is the button corner
 * radius, so inputs share those measures.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme

/**
 * Background of a classic text input: the primary background with a thin secondary-text border.
 */
class TalsanoInputBackgroundDrawable(context: Context, colorScheme: ClassicColorScheme) : GradientDrawable() {
    init {
        setColor(colorScheme.backgroundPrimary)
        setStroke(context.resources.getDimensionPixelSize(R.dimen.talsano_selection_control_stroke), colorScheme.textSecondary)
        cornerRadius = context.resources.getDimension(R.dimen.talsano_button_corner_radius)
    }
}

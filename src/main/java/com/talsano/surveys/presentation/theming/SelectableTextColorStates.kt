package com.talsano.surveys.presentation.theming

import android.content.res.ColorStateList
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme

/**
 * Text colours of a classic option: the accent while selected, the secondary text colour otherwise.
 */
class SelectableTextColorStates(colorScheme: ClassicColorScheme) : ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
    intArrayOf(colorScheme.accent, colorScheme.textSecondary),
)

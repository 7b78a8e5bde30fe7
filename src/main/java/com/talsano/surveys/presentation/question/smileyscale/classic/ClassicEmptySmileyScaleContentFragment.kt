/*
 * Supplies a classic-themed smiley scale content fragment whose color scheme hook does nothing, so
 * no scheme, null included, recolors any view.
 */
package com.talsano.surveys.presentation.question.smileyscale.classic

import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment

internal class ClassicEmptySmileyScaleContentFragment : SmileyScaleContentFragment<ClassicColorScheme>() {

    override fun applyColorScheme(colorScheme: ClassicColorScheme?) {}
}

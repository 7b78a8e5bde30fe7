/*
 * Empty classic-theme content area for call-to-action points, which has no views of its own to
 * recolour.
 */
package com.talsano.surveys.presentation.cta;

import com.talsano.surveys.entities.survey.theme.ClassicColorScheme;

public class ClassicEmptyCtaContentFragment extends CtaContentFragment<ClassicColorScheme> {

    @Override
    protected void applyColorScheme(ClassicColorScheme colorScheme) {
        // No color scheme setting for EmptyCtaContentFragment
    }
}

/*
 * Provides the micro-theme submit fragment for numerical questions. It adds no views or behaviour,
 * and its color-scheme hook ignores the scheme it is given.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.numerical.NumericalSubmitFragment

internal class MicroEmptyNumericalSubmitFragment : NumericalSubmitFragment<MicroColorScheme>() {
    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        // Nothing to do.
    }
}

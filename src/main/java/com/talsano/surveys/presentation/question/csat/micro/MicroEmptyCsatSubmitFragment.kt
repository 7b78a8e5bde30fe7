/*
 * Provides a micro-themed Csat submit fragment whose color scheme hook does nothing, accepting
 * even a null scheme.
 */
package com.talsano.surveys.presentation.question.csat.micro

import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.question.csat.CsatSubmitFragment

internal class MicroEmptyCsatSubmitFragment : CsatSubmitFragment<MicroColorScheme>() {

    override fun applyColorScheme(colorScheme: MicroColorScheme?) {
        // no op
    }
}

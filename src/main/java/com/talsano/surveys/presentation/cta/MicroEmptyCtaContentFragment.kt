/*
 * Micro CTA content fragment with no content; applying a colour scheme does nothing.
 */
package com.talsano.surveys.presentation.cta

import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class MicroEmptyCtaContentFragment : CtaContentFragment<MicroColorScheme>() {
    override fun applyColorScheme(colorScheme: MicroColorScheme?) { }
}

/*
 * Abstract CTA content fragment that adds nothing to ContentFragment except narrowing its colour
 * scheme type.
 */
package com.talsano.surveys.presentation.cta

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

internal abstract class CtaContentFragment<T : ColorScheme> : ContentFragment<T>()

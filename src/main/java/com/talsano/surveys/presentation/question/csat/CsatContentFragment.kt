/*
 * Declares an abstract, module-internal Csat content fragment base, typed by its color scheme.
 */
package com.talsano.surveys.presentation.question.csat

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

internal abstract class CsatContentFragment<T : ColorScheme> : ContentFragment<T>()

/*
 * Declares a public abstract Csat submit fragment base, typed by a color scheme.
 */
package com.talsano.surveys.presentation.question.csat

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SubmitFragment

abstract class CsatSubmitFragment<T : ColorScheme> : SubmitFragment<T>()

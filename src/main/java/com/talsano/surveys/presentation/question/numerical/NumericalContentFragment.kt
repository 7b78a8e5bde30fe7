/*
 * Gives content fragments for numerical questions a shared base over ContentFragment, typed by
 * color scheme.
 */
package com.talsano.surveys.presentation.question.numerical

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class NumericalContentFragment<T : ColorScheme> : ContentFragment<T>()

/*
 * Gives submit fragments for numerical questions a shared base over SubmitFragment, typed by color
 * scheme.
 */
package com.talsano.surveys.presentation.question.numerical

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SubmitFragment

abstract class NumericalSubmitFragment<T : ColorScheme> : SubmitFragment<T>()

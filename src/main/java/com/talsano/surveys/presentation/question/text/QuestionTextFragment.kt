/*
 * Common base type for text-question content fragments, generic over their color scheme.
 */
package com.talsano.surveys.presentation.question.text

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

internal abstract class QuestionTextFragment<T : ColorScheme> : ContentFragment<T>()

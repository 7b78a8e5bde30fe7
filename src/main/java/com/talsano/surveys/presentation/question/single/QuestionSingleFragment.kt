package com.talsano.surveys.presentation.question.single

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

/**
 * Base for single-choice content fragments, typed by the colour scheme they apply.
 */
abstract class QuestionSingleFragment<T : ColorScheme> : ContentFragment<T>()

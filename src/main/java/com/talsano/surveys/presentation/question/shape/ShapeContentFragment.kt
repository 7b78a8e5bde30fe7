/*
 * Abstract base that ties shape question content fragments to the color scheme type they apply.
 */
package com.talsano.surveys.presentation.question.shape

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class ShapeContentFragment<T : ColorScheme> : ContentFragment<T>()

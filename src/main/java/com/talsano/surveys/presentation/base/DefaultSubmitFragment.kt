/*
 * Adds no members; it only requires its type argument to be a ColorScheme.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.theme.ColorScheme

abstract class DefaultSubmitFragment<T : ColorScheme> : SubmitFragment<T>()

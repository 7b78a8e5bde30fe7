/*
 * Generic base for smiley-scale submit fragments, typed by the colour scheme they are themed with.
 */
package com.talsano.surveys.presentation.question.smileyscale

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SubmitFragment

abstract class SmileyScaleSubmitFragment<T : ColorScheme> : SubmitFragment<T>()

package com.talsano.surveys.presentation.nps

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SubmitFragment

/**
 * Base for NPS submit fragments (the score buttons), typed by the colour scheme they apply.
 */
abstract class NpsSubmitFragment<T : ColorScheme> : SubmitFragment<T>()

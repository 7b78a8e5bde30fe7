/*
 * Base for date question content fragments, holding the yyyy-MM-dd pattern that subclasses use to
 * format answer dates.
 */
package com.talsano.surveys.presentation.question.date

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

abstract class QuestionDateFragment<T : ColorScheme> : ContentFragment<T>() {
    companion object {
        @JvmStatic
        protected val apiDateFormat: String = "yyyy-MM-dd"
    }
}

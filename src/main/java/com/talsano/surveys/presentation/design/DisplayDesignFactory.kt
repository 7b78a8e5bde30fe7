/*
 * Abstract factory behind every displayer's fragments: a displayer calls forTheme once, then asks
 * it for its point type's parts. Each method returns the base fragment type with the scheme left
 * open, so any theme's concrete fragment fits, and the displayer sets the scheme itself.
 * Numerical, shape and smiley scale have separate content and submit methods, form and the
 * question types one each, and NPS only a submit method. A theme fills the methods it cannot show
 * with notInTheme.
 */
package com.talsano.surveys.presentation.design

import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.form.FormFragment
import com.talsano.surveys.presentation.nps.NpsSubmitFragment
import com.talsano.surveys.presentation.question.date.QuestionDateFragment
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment
import com.talsano.surveys.presentation.question.numerical.NumericalContentFragment
import com.talsano.surveys.presentation.question.numerical.NumericalSubmitFragment
import com.talsano.surveys.presentation.question.shape.ShapeContentFragment
import com.talsano.surveys.presentation.question.shape.ShapeSubmitFragment
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleSubmitFragment
import com.talsano.surveys.presentation.question.text.QuestionTextFragment
import com.talsano.surveys.surveys.ThemeType

/**
 * Makes the fragments of each point type in one theme. A type that a theme has no screens for
 * fails with UnsupportedOperationException.
 */
abstract class DisplayDesignFactory {

    /**
     * submitText is null when the point has no message and there was no context; validationType is
     * passed through unchanged.
     */
    abstract fun createDefaultSubmitFragment(
        submitText: String?,
        colorScheme: ColorScheme,
        validationType: SubmitValidationType,
    ): DefaultSubmitFragment<out ColorScheme>

    abstract fun createDateFragment(point: SurveyQuestionSurveyPoint): QuestionDateFragment<out ColorScheme>

    abstract fun createMultipleQuestionFragment(point: SurveyQuestionSurveyPoint): QuestionMultipleFragment<out ColorScheme>

    abstract fun createSingleQuestionFragment(point: SurveyQuestionSurveyPoint): QuestionSingleFragment<out ColorScheme>

    /**
     * Declared internal, so only code in this module can ask for text question fragments.
     */
    internal abstract fun createTextQuestionFragment(point: SurveyQuestionSurveyPoint): QuestionTextFragment<out ColorScheme>

    abstract fun createNumericalContentFragment(point: SurveyQuestionSurveyPoint): NumericalContentFragment<out ColorScheme>

    abstract fun createNumericalSubmitFragment(point: SurveyQuestionSurveyPoint): NumericalSubmitFragment<out ColorScheme>

    abstract fun createShapeContentFragment(point: SurveyQuestionSurveyPoint): ShapeContentFragment<out ColorScheme>

    abstract fun createShapeSubmitFragment(point: SurveyQuestionSurveyPoint): ShapeSubmitFragment<out ColorScheme>

    abstract fun createSmileyScaleContentFragment(point: SurveyQuestionSurveyPoint): SmileyScaleContentFragment<*>

    abstract fun createSmileyScaleSubmitFragment(point: SurveyQuestionSurveyPoint): SmileyScaleSubmitFragment<*>

    abstract fun createFormFragment(point: SurveyFormSurveyPoint): FormFragment<out ColorScheme>

    abstract fun createNpsSubmitFragment(point: SurveyNpsSurveyPoint): NpsSubmitFragment<out ColorScheme>

    /**
     * The Nothing return type lets an override use this as its whole body under any declared
     * return type. The message names both the part and the theme, e.g. "The micro theme has no
     * form screen".
     */
    protected fun notInTheme(what: String, theme: String): Nothing =
        throw UnsupportedOperationException("The $theme theme has no $what screen")

    companion object {
        @JvmStatic
        fun forTheme(@ThemeType themeType: String?, displayEngine: DisplayEngine): DisplayDesignFactory =
            if (themeType == ThemeType.CLASSIC) ClassicDisplayDesignFactory() else MicroDisplayDesignFactory(displayEngine)
    }
}

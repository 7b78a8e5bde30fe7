/*
 * Displayer of a form point: its content is the theme's form fragment and its submit part is the
 * base's default button. The answers sent on are those the form fragment returns, with no
 * submitted answer of its own.
 */
package com.talsano.surveys.presentation.form

import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * Form: the field answers go on together, to the point the form names (or the following one).
 */
class FormDisplayer(
    surveyPoint: SurveyFormSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyFormSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswers: List<SurveyAnswer>?): SurveyAnswerAction =
        SurveyAnswerAction(contentAnswers.orEmpty(), surveyPoint.nextSurveyPointId, surveyPoint.id)

    override fun prepareContentFragment(): FormFragment<out ColorScheme> =
        displayDesignFactory.createFormFragment(surveyPoint)

    override fun getDisplayConfiguration(): DisplayConfiguration =
        DisplayConfiguration(true, false, false, true, false, false, true)
}

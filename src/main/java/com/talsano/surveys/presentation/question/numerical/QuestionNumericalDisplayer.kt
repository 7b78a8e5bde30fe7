/*
 * Displayer of a numerical scale point. The theme supplies both its content and its submit
 * fragment, and the next point comes from range logic applied to the chosen option's id.
 */
package com.talsano.surveys.presentation.question.numerical

import android.content.Context
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * Numerical scale: a tap on a value submits it, and its option id picks the next point.
 */
class QuestionNumericalDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswers: List<SurveyAnswer>?): SurveyAnswerAction {
        // Unlike NpsDisplayer, the key is the answer's questionAnswerId rather than its text; a
        // missing answer or id gives a null next point.
        val nextPointId = submitAnswer?.questionAnswerId?.let {
            // The same range logic call as NPS; null settings or logic give an empty rule list.
            displayEngine.surveyLogic.getRangeQuestionNextPointId(it, surveyPoint.settings?.logic.orEmpty())
        }
        return SurveyAnswerAction(submitAnswer, nextPointId, surveyPoint.id)
    }

    override fun prepareContentFragment(): NumericalContentFragment<out ColorScheme> =
        displayDesignFactory.createNumericalContentFragment(surveyPoint)

    /**
     * The context is ignored and the theme's numerical submit fragment replaces the default
     * button, so no submit text is made. Under the classic theme this throws.
     */
    override fun prepareSubmitFragment(context: Context?): NumericalSubmitFragment<out ColorScheme> =
        displayDesignFactory.createNumericalSubmitFragment(surveyPoint)

    override fun getDisplayConfiguration(): DisplayConfiguration =
        DisplayConfiguration(false, false, false, false, false, true, true)
}

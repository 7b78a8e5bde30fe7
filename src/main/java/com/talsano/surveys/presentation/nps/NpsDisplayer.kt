/*
 * Displayer of an NPS point: it has no content fragment, and the theme's NPS submit fragment
 * replaces the default button. The submitted answer's text, read as a number, goes through the
 * survey logic to choose the next point.
 */
package com.talsano.surveys.presentation.nps

import android.content.Context
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.ContentFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * NPS 0-10: the score buttons are the whole point (no content part); the score picks the next point.
 */
class NpsDisplayer(
    surveyPoint: SurveyNpsSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyNpsSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswers: List<SurveyAnswer>?): SurveyAnswerAction {
        // The answer text is parsed as a Long; "9" becomes 9 and is looked up as
        // getRangeQuestionNextPointId(9, logic). A null answer or non-numeric text gives a null
        // next id. Null settings or logic give an empty rule list.
        val nextPointId = submitAnswer?.answer?.toLongOrNull()?.let {
            displayEngine.surveyLogic.getRangeQuestionNextPointId(it, surveyPoint.settings?.logic.orEmpty())
        }
        // The single submitted answer is passed on as is, unlike FormDisplayer, which passes a
        // list.
        return SurveyAnswerAction(submitAnswer, nextPointId, surveyPoint.id)
    }

    /**
     * Returning null makes the base skip the content attach and makes onSubmit skip validation and
     * pass null content answers.
     */
    override fun prepareContentFragment(): ContentFragment<*>? = null

    /**
     * The context is unused: the score buttons need no submit text. Only the classic theme
     * supplies this fragment.
     */
    override fun prepareSubmitFragment(context: Context?): NpsSubmitFragment<out ColorScheme> =
        displayDesignFactory.createNpsSubmitFragment(surveyPoint)

    override fun getDisplayConfiguration(): DisplayConfiguration =
        DisplayConfiguration(false, false, false, false, false, true, true)
}

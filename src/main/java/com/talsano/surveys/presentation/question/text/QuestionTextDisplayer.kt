/*
 * Decides what follows an answered text question, and supplies the fragment and display flags used
 * to show it. resolveAnswerAction takes the text of the first content answer and asks the survey
 * logic which point comes next under this point's text logic rules. It then packs the answers,
 * that next point id and the current point id into a SurveyAnswerAction.
 */
package com.talsano.surveys.presentation.question.text

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

internal class QuestionTextDisplayer(surveyPoint: SurveyQuestionSurveyPoint, displayEngine: DisplayEngine) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: List<SurveyAnswer>?): SurveyAnswerAction {
        val content = contentAnswer?.firstOrNull()?.content
        // A point with no logic rules passes an empty list rather than null, so the lookup still
        // runs. A null or empty content list gives null content here.
        val textQuestionNextPointId = displayEngine.surveyLogic.getTextQuestionNextPointId(content, (surveyPoint.settings as SurveyPointTextSettings).logic ?: emptyList())
        // contentAnswer must be non-null here, and the point's settings must be text settings for
        // the cast above.
        return SurveyAnswerAction(contentAnswer!!, textQuestionNextPointId, surveyPoint.id)
    }

    override fun prepareContentFragment(): QuestionTextFragment<out ColorScheme> {
        return displayDesignFactory.createTextQuestionFragment(surveyPoint)
    }

    override fun getDisplayConfiguration(): DisplayConfiguration {
        return DisplayConfiguration(
                false,
                true,
                true,
                true,
                true,
                false,
                true)
    }
}

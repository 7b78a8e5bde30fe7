/*
 * Decides what follows an answered multiple-choice question. It collects the ids of the chosen
 * answers, asks the survey logic for the next point using this point's multiple-choice logic, and
 * wraps both in a SurveyAnswerAction. It also obtains the design-specific fragment from the design
 * factory and supplies a fixed display configuration.
 */
package com.talsano.surveys.presentation.question.multiple

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

class QuestionMultipleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(
        submitAnswer: SurveyAnswer?,
        contentAnswers: List<SurveyAnswer>?
    ): SurveyAnswerAction {
        // Null answers and answers without a questionAnswerId are dropped, and a null list becomes
        // an empty one. For example, answers with ids 3, null and 7 give [3, 7].
        val answerIds = contentAnswers
            ?.filterNotNull()
            ?.mapNotNull { it.questionAnswerId }
            ?: listOf()

        // The cast requires this point's settings to be SurveyPointMultipleSettings. A null logic
        // value is replaced through orEmpty before the survey logic sees it.
        val nextPointId = displayEngine.surveyLogic.getMultipleQuestionNextPointId(
            answerIds,
            (surveyPoint.settings as SurveyPointMultipleSettings).logic.orEmpty()
        )

        return SurveyAnswerAction(contentAnswers!!, nextPointId, surveyPoint.id)
    }

    override fun prepareContentFragment(): QuestionMultipleFragment<out ColorScheme> {
        return displayDesignFactory.createMultipleQuestionFragment(surveyPoint)
    }

    override fun getDisplayConfiguration(): DisplayConfiguration {
        return DisplayConfiguration(
            false,
            true,
            true,
            true,
            true,
            false,
            true
        )
    }
}

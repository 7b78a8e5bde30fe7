/*
 * Supplies a single-choice question's content and submit fragments from the display design
 * factory. It also turns the answers the content reports into an answer action. The submit
 * fragment is built with the HIDDEN validation type. The next point is resolved through the survey
 * logic from the selected answer ids and the point's logic settings.
 */
package com.talsano.surveys.presentation.question.single

import android.content.Context
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * Single choice: the chosen option's id picks the next point. The submit button stays hidden
 * until the content reports a valid answer (an option with a comment); other options submit at once.
 */
class QuestionSingleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    /**
     * The next point depends only on the content's answers. A null list is treated as empty.
     * Answers without a question answer id are left out of the ids passed to the logic, but every
     * answer stays in the returned action.
     */
    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswers: List<SurveyAnswer>?): SurveyAnswerAction {
        val answers = contentAnswers.orEmpty()
        val nextPointId = displayEngine.surveyLogic.getMultipleQuestionNextPointId(
            answers.mapNotNull { it.questionAnswerId },
            surveyPoint.settings?.logic.orEmpty(),
        )
        return SurveyAnswerAction(answers, nextPointId, surveyPoint.id)
    }

    override fun prepareContentFragment(): QuestionSingleFragment<out ColorScheme> =
        displayDesignFactory.createSingleQuestionFragment(surveyPoint)

    override fun prepareSubmitFragment(context: Context?): DefaultSubmitFragment<out ColorScheme> =
        displayDesignFactory.createDefaultSubmitFragment(
            getSubmitTextForQuestion(context),
            getColorScheme(context),
            SubmitValidationType.HIDDEN,
        )

    override fun getDisplayConfiguration(): DisplayConfiguration =
        DisplayConfiguration(false, true, true, true, true, false, true)
}

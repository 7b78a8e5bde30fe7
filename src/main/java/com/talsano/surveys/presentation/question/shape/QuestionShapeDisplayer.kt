/*
 * Decides what happens when a shape rating question is answered and which fragments display it. On
 * submit, the answer id and the question's shape logic go to the engine's survey logic to pick the
 * next survey point. That result is wrapped with the answer and this point's id. Content and
 * submit fragments come from the design factory, and a fixed display configuration turns on
 * delayed auto-submit.
 */
package com.talsano.surveys.presentation.question.shape

import android.content.Context
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer
import com.talsano.surveys.presentation.design.DisplayDesignFactory

class QuestionShapeDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    override fun resolveAnswerAction(
        submitAnswer: SurveyAnswer?,
        contentAnswer: List<SurveyAnswer>?,
    ): SurveyAnswerAction {
        // submitAnswer must not be null here, because the !! throws a NullPointerException
        // otherwise.
        val nextSurveyPointId = resolveNextSurveyPointId(submitAnswer!!.questionAnswerId)
        return SurveyAnswerAction(submitAnswer, nextSurveyPointId, surveyPoint.id)
    }

    private fun resolveNextSurveyPointId(answerId: Long?): Long? {
        // With no answer id there is nothing to branch on, so the next point id stays null.
        if (answerId == null) return null
        // This is a hard cast, so settings of any other type throw ClassCastException. Missing
        // logic is treated as an empty rule list.
        val shapeSettings = surveyPoint.settings as SurveyPointShapeSettings
        val logic = shapeSettings.logic ?: emptyList()
        return displayEngine.surveyLogic.getRangeQuestionNextPointId(
            answerId,
            logic,
        )
    }

    override fun prepareContentFragment(): ShapeContentFragment<out ColorScheme> =
        displayDesignFactory.createShapeContentFragment(surveyPoint)

    override fun prepareSubmitFragment(context: Context?): ShapeSubmitFragment<out ColorScheme> =
        displayDesignFactory.createShapeSubmitFragment(surveyPoint)

    /**
     * Of these flags, only delayed auto-submit and hiding the action bar in landscape are enabled.
     */
    override fun getDisplayConfiguration(): DisplayConfiguration =
        DisplayConfiguration(
            hasAutoscrollOnFocus = false,
            shouldAutoscrollAfterDelay = false,
            useAnyAnswerValid = false,
            shouldAdjustPanOnFocus = false,
            shouldHideSubmitDivider = false,
            hasDelayedAutoSubmit = true,
            hidesActionBarInLandscapeMode = true,
        )
}

/*
 * Displays a smiley-scale question point and turns its submitted answer into the next step. The
 * display design factory supplies the content and submit fragments. When an answer arrives,
 * resolveAnswerAction asks the survey logic for the next point, using the answer id and the
 * point's range logic. It then packages the answer, that next id and this point's id.
 */
package com.talsano.surveys.presentation.question.smileyscale

import android.content.Context
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

class SmileyScaleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(surveyPoint, displayEngine) {

    /**
     * A null answer id yields null without consulting the logic, and a missing logic list is
     * passed on as an empty list.
     */
    private fun resolveNextQuestionId(answerId: Long?): Long? {
        return answerId?.let {
            // The cast throws if this point's settings are not smiley-scale settings.
            val surveyPointSettings = surveyPoint.settings
            val rangeLogic = surveyPointSettings as SurveyPointSmileyScaleSettings

            displayEngine.surveyLogic.getRangeQuestionNextPointId(it, rangeLogic.logic ?: emptyList())
        }
    }

    override fun prepareContentFragment(): SmileyScaleContentFragment<*> {
        return displayDesignFactory.createSmileyScaleContentFragment(surveyPoint)
    }

    override fun prepareSubmitFragment(context: Context?): SmileyScaleSubmitFragment<*> {
        return displayDesignFactory.createSmileyScaleSubmitFragment(surveyPoint)
    }

    override fun getDisplayConfiguration(): DisplayConfiguration {
        return DisplayConfiguration(false, false, true, false, true, true, true)
    }

    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: List<SurveyAnswer>?): SurveyAnswerAction {
        // submitAnswer must be non-null, because the !! throws otherwise; contentAnswer is not
        // used.
        return SurveyAnswerAction(
            submitAnswer!!,
            resolveNextQuestionId(submitAnswer.questionAnswerId),
            surveyPoint.id
        )
    }
}

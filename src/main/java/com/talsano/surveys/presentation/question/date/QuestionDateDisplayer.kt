/*
 * Wires a date question survey point into the display flow by asking the display design factory
 * for a date content fragment and a default submit fragment. When answers arrive, it picks the
 * next point from the date settings' logic. The submit fragment, content fragment, answer
 * resolution and display configuration are overrides of SurveyPointDisplayer. That base class
 * holds the survey point, the display engine and the design factory these methods use.
 */
package com.talsano.surveys.presentation.question.date

import android.content.Context

import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

internal class QuestionDateDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer<SurveyQuestionSurveyPoint>(
    surveyPoint,
    displayEngine
) {

    override fun prepareSubmitFragment(context: Context?): DefaultSubmitFragment<out ColorScheme> {
        val submitText = getSubmitTextForQuestion(context)

        return displayDesignFactory.createDefaultSubmitFragment(
            submitText,
            getColorScheme(context),
            SubmitValidationType.DISABLED
        )
    }

    override fun resolveAnswerAction(
        submitAnswer: SurveyAnswer?,
        contentAnswer: List<SurveyAnswer>?
    ): SurveyAnswerAction {

        // The cast assumes this displayer is built only for points whose settings are
        // SurveyPointDateSettings, and any other settings type throws ClassCastException. A null
        // logic becomes empty rather than null.
        val logic = (surveyPoint.settings as SurveyPointDateSettings).logic.orEmpty()
        // Only the first content answer's raw answer string is used. The contentAnswer list must
        // be non-null or the !! throws, while an empty list passes null as the answer.
        val nextPointId = displayEngine.surveyLogic.getDateQuestionNextPointId(
            contentAnswer!!.firstOrNull()?.answer,
            logic
        )

        return SurveyAnswerAction(contentAnswer, nextPointId, surveyPoint.id)
    }

    override fun prepareContentFragment(): QuestionDateFragment<out ColorScheme> {
        return displayDesignFactory.createDateFragment(surveyPoint)
    }

    /**
     * Seven positional flags whose meanings are defined by DisplayConfiguration, so their order
     * must match its constructor parameters.
     */
    override fun getDisplayConfiguration(): DisplayConfiguration = DisplayConfiguration(
        false,
        true,
        true,
        true,
        true,
        false,
        true
    )
}

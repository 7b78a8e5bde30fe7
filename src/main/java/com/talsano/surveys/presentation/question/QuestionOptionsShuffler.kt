/*
 * Stateless helper that orders a question point's answer options. When shuffling, shuffled returns
 * a new list on each call, so repeated calls give different orders.
 */
package com.talsano.surveys.presentation.question

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

object QuestionOptionsShuffler {

    /**
     * The point's answers in a new random order when its settings ask for it, else as given.
     */
    @JvmStatic
    fun shuffleListIfNecessary(surveyPoint: SurveyQuestionSurveyPoint): List<QuestionPointAnswer> {
        val answers = surveyPoint.answers.orEmpty()
        // Null settings or a null randomizeAnswers count as false, and a null answer list becomes
        // an empty list.
        return if (surveyPoint.settings?.randomizeAnswers == true) answers.shuffled() else answers
    }
}

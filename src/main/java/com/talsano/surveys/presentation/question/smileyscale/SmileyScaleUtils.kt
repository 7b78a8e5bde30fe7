/*
 * Helpers the smiley-scale fragments share: indexing answers by their text, turning a tapped
 * answer into a submitted SurveyAnswer, and checking the scale size.
 */
package com.talsano.surveys.presentation.question.smileyscale

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SubmitListener

object SmileyScaleUtils {

    @JvmStatic
    fun convertAnswersToMap(
        answers: List<QuestionPointAnswer>,
    ): Map<String, QuestionPointAnswer> {
        // Keys are possibleAnswer values; if two answers share the same text, the later one in the
        // list replaces the earlier one.
        val smileyAnswerMap = HashMap<String, QuestionPointAnswer>(answers.size)

        answers.forEach {
            smileyAnswerMap[it.possibleAnswer] = it
        }

        return smileyAnswerMap
    }

    @JvmStatic
    fun onSmileyClicked(questionPointAnswer: QuestionPointAnswer, submitListener: SubmitListener) {
        // The answer's id and text are both copied, and the answer is submitted at once, with no
        // separate confirm step on this path.
        val surveyAnswer = SurveyAnswer()

        surveyAnswer.questionAnswerId = questionPointAnswer.id
        surveyAnswer.content = questionPointAnswer.possibleAnswer

        submitListener.onSubmit(surveyAnswer)
    }

    @JvmStatic
    fun isThreeOptionsSmileyScale(size: Int): Boolean {
        return size == 3
    }
}

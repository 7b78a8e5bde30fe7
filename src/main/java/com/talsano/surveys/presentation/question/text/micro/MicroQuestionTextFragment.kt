/*
 * Shows one text input for a text question in the micro design and reports what the user typed as
 * the answer. findViews must run first, because bindArguments and applyColorScheme both use the
 * lateinit input view. bindArguments fills the input with the held text and passes a callback that
 * copies every edit back into inputText. getAnswer later wraps that text in a single SurveyAnswer.
 * Factory builds instances that carry the survey point in their arguments bundle.
 */
package com.talsano.surveys.presentation.question.text.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.text.QuestionTextFragment
import com.talsano.surveys.widgets.MicroTalsanoTextInput

internal class MicroQuestionTextFragment : QuestionTextFragment<MicroColorScheme>() {

    private lateinit var inputTextView: MicroTalsanoTextInput
    /**
     * Starts empty, so getAnswer before any edit returns one answer holding an empty string.
     */
    private var inputText: String = ""

    override fun findViews(view: View) {
        inputTextView = view.findViewById(R.id.fragment_micro_question_text_input);
    }

    override fun getAnswer(): List<SurveyAnswer> {
        val answer = SurveyAnswer()
        answer.answer = inputText
        // The same text goes into both fields; QuestionTextDisplayer reads content from the first
        // answer to choose the next point.
        answer.content = inputText

        return listOf(answer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_micro_question_text, container, false)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        inputTextView.applyColorScheme(colorScheme)
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        inputTextView.bindTextInput(inputText, false) { v -> inputText = v }
    }

    internal object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroQuestionTextFragment {
            return MicroQuestionTextFragment().apply {
                arguments = Bundle().apply {
                    // putParcelable requires the survey point to be Parcelable.
                    putParcelable(SURVEY_POINT, surveyPoint)
                }
            }
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}

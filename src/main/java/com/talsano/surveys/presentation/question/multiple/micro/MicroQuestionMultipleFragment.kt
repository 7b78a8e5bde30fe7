/*
 * Micro-theme fragment for a multiple-choice question. It reads the survey point from its
 * arguments, lists the point's options (passed through
 * QuestionOptionsShuffler.shuffleListIfNecessary) in a RecyclerView, and turns the adapter's
 * selection into SurveyAnswer objects. bindArguments reads the lateinit recyclerView and
 * colorScheme, so findViews and applyColorScheme must run before it. Factory.newInstance builds
 * instances and stores the point under SURVEY_POINT.
 */
package com.talsano.surveys.presentation.question.multiple.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment

class MicroQuestionMultipleFragment : QuestionMultipleFragment<MicroColorScheme>() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var colorScheme: MicroColorScheme

    private var adapter: MicroQuestionMultipleAdapter? = null
    private var surveyPoint: SurveyQuestionSurveyPoint? = null

    override fun bindArguments(savedInstanceState: Bundle?) {
        // When there are no arguments or no point, no adapter is created, and getAnswer then
        // returns an empty list.
        surveyPoint = arguments?.getParcelable(SURVEY_POINT)
        surveyPoint?.let { point ->
            adapter = MicroQuestionMultipleAdapter(
                QuestionOptionsShuffler.shuffleListIfNecessary(point),
                colorScheme
            )

            recyclerView.adapter = adapter
            // With the item animator removed, notifyItemChanged after a toggle does not run a
            // change animation on top of the delayed transition that the adapter's click starts.
            recyclerView.itemAnimator = null
        }
    }

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.multiple_question_recycler)
    }

    /**
     * Builds one SurveyAnswer per selected option, in selection order, carrying its id, comment
     * and possibleAnswer. With nothing selected, the result is an empty list.
     */
    override fun getAnswer(): List<SurveyAnswer> {
        val answers = arrayListOf<SurveyAnswer>()
        (adapter?.selectedItems ?: emptyList()).forEach { questionPointAnswer ->
            SurveyAnswer().apply {
                questionAnswerId = questionPointAnswer.id
                content = questionPointAnswer.comment
                answer = questionPointAnswer.possibleAnswer
            }.let { answers.add(it) }
        }
        return answers
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_micro_question_multiple, container, false)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint): MicroQuestionMultipleFragment {
            return MicroQuestionMultipleFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(SURVEY_POINT, point)
                    }
                }
        }
    }
}

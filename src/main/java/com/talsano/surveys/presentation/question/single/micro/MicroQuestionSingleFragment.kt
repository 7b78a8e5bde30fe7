/*
 * Hosts a single-choice micro question: it reads a survey point from the arguments, builds the
 * adapter over its options (possibly shuffled) and turns the adapter's selection into a
 * SurveyAnswer. bindArguments reads the lateinit colorScheme and recyclerView, so applyColorScheme
 * and findViews must already have run. The selection callback is attached in onStart and removed
 * in onStop.
 */
package com.talsano.surveys.presentation.question.single.micro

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
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment

class MicroQuestionSingleFragment : QuestionSingleFragment<MicroColorScheme>() {

    private lateinit var recyclerView: RecyclerView
    private var adapter: MicroQuestionSingleAdapter? = null
    private lateinit var colorScheme: MicroColorScheme

    private var surveyPoint: SurveyQuestionSurveyPoint? = null

    override fun bindArguments(savedInstanceState: Bundle?) {
        // If the argument is missing, adapter stays null, validateAnswer returns false and
        // getAnswer returns an answer with null fields.
        surveyPoint = arguments?.getParcelable(SURVEY_POINT)

        surveyPoint?.let {
            // Starts the question as not yet valid until an answer is chosen.
            contentListener?.notifyContentInitialValidationStateUpdate(false)
            val items = QuestionOptionsShuffler.shuffleListIfNecessary(it)
            adapter = MicroQuestionSingleAdapter(items, colorScheme)
            recyclerView.adapter = adapter
            // Disables the list's own change animations, so rows redrawn by notifyItemChanged
            // change only through the adapter's TransitionManager transition.
            recyclerView.itemAnimator = null
        }
    }

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.question_adapter)
    }

    /**
     * Always returns exactly one answer, taking id, comment and possibleAnswer from the current
     * selection, or null fields when nothing is selected.
     */
    override fun getAnswer(): List<SurveyAnswer> {
        val answer = SurveyAnswer()
        answer.questionAnswerId = adapter?.selectedItem?.id
        answer.content = adapter?.selectedItem?.comment
        answer.answer = adapter?.selectedItem?.possibleAnswer
        return listOf(answer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_micro_question_single, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Answers offering a comment wait for an explicit submit; others submit right away
        adapter?.onAnswerSelected = { wasAnswerWithCommentSelectedFirst ->
            if (wasAnswerWithCommentSelectedFirst) {
                contentListener?.notifyContentInitialValidationStateUpdate(true)
            } else {
                submitListener.onSubmit(null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching here means clicks made while stopped neither submit nor mark the content
        // valid.
        adapter?.onAnswerSelected = null
    }

    /**
     * Having no selection fails before the base class checks are consulted.
     */
    public override fun validateAnswer(): Boolean {
        if (adapter?.selectedItem == null) {
            return false
        }
        return super.validateAnswer()
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    /**
     * Stores the survey point under SURVEY_POINT, where bindArguments later reads it back.
     */
    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroQuestionSingleFragment {
            val fragment = MicroQuestionSingleFragment()
            val args = Bundle()
            args.putParcelable(SURVEY_POINT, surveyPoint)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}

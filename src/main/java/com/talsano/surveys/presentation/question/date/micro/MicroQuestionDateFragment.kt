/*
 * Hosts a MicroDateView as the content of a micro-themed date question and turns its calendar into
 * the answer. onCreateView inflates the layout, findViews binds the picker, bindArguments seeds it
 * from any saved date, and onSaveInstanceState stores the current selection. findViews must run
 * before the other view calls because dateView is lateinit.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.date.QuestionDateFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

internal class MicroQuestionDateFragment : QuestionDateFragment<MicroColorScheme>() {

    private lateinit var dateView: MicroDateView

    override fun findViews(view: View) {
        dateView = view.findViewById(R.id.fragment_micro_question_date_picker)
    }

    /**
     * The fixed US locale keeps the digits and the yyyy-MM-dd layout independent of the device
     * locale. The same formatted string fills both answer and content, with a four-digit year and
     * two-digit month and day.
     */
    @SuppressLint("SimpleDateFormat")
    override fun getAnswer(): List<SurveyAnswer> {
        val time: Date = dateView.calendar.time
        val answer = SurveyAnswer()
        val formatted = SimpleDateFormat(apiDateFormat, Locale.US).format(time)
        answer.answer = formatted
        answer.content = formatted
        return listOf(answer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_micro_question_date, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selection so bindArguments can rebuild the wheels after recreation.
        outState.putSerializable(SELECTED_DATE, dateView.calendar.time)
        super.onSaveInstanceState(outState)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        dateView.applyColorScheme(colorScheme)
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        // With no saved state, or with a saved value that is not a Date, setup receives null and
        // the view keeps its current calendar.
        dateView.setup(savedInstanceState?.getSerializable(SELECTED_DATE) as? Date)
    }

    /**
     * Stores the survey point as a parcelable in the arguments bundle, so it is restored with the
     * arguments when the fragment is recreated.
     */
    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroQuestionDateFragment {
            return MicroQuestionDateFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(SURVEY_POINT, surveyPoint)
                arguments = bundle
            }
        }
    }

    /**
     * These are the bundle keys for the survey point argument and for the saved selected date.
     */
    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val SELECTED_DATE = "SELECTED_DATE"
    }
}

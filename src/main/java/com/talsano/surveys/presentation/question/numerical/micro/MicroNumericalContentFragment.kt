/*
 * Hosts a micro-theme numerical question. Factory.newInstance stores the survey point in the
 * arguments, and bindArguments reads it back into MicroNumericalView. A tap on any answer is
 * submitted at once as a SurveyAnswer. bindArguments uses the lateinit numericalView, so findViews
 * must run before it. The fragment acts as the adapter's listener only between onStart and onStop.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.numerical.NumericalContentFragment
import com.talsano.surveys.utils.ScreenUtils
import kotlin.jvm.JvmStatic

internal class MicroNumericalContentFragment : NumericalContentFragment<MicroColorScheme>(), MicroNumericalAdapter.Listener {

    private lateinit var numericalView: MicroNumericalView

    override fun bindArguments(savedInstanceState: Bundle?) {
        // The orientation is read on each bind, so a configuration change that rebuilds the
        // fragment switches between the horizontal and vertical layouts.
        val isLandscape = ScreenUtils.isLandscape(resources)
        // If the key is absent, surveyPoint is null and the view shows an empty list.
        val surveyPoint = arguments?.getParcelable<SurveyQuestionSurveyPoint>(SURVEY_POINT)
        numericalView.bindData(isLandscape, surveyPoint)
    }

    override fun findViews(view: View) {
        numericalView = view.findViewById(R.id.fragment_micro_numerical_view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_micro_numerical, container, false)
    }

    /**
     * Copies the tapped option's id and text into a new SurveyAnswer and passes it to
     * submitListener. There is no separate confirm step.
     */
    override fun onNumericalItemClick(answer: QuestionPointAnswer) {
        val surveyAnswer = SurveyAnswer().apply {
            questionAnswerId = answer.id
            this.answer = answer.possibleAnswer
        }

        submitListener.onSubmit(surveyAnswer)
    }

    override fun onStart() {
        super.onStart()

        // This has no effect if the view has no adapter yet, because
        // setOnNumericalItemClickListener only writes to an existing adapter.
        numericalView.setOnNumericalItemClickListener(this)
    }

    override fun onStop() {
        super.onStop()

        // Clearing the listener means rows bound from now on ignore taps while the fragment is
        // stopped.
        numericalView.setOnNumericalItemClickListener(null)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        numericalView.applyColorScheme(colorScheme)
    }

    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroNumericalContentFragment {
            return MicroNumericalContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SURVEY_POINT, surveyPoint)
                }
            }
        }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}

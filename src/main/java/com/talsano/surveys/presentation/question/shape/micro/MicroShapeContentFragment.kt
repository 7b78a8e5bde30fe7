/*
 * Shows a shape rating question in the micro design and turns a tapped shape into a submitted
 * answer. Factory.newInstance puts the survey point into the fragment arguments, and bindArguments
 * reads it back. It then hands the point to MicroShapeView along with orientation, screen width
 * and page padding. Shape clicks are listened for only between onStart and onStop, and each click
 * becomes a SurveyAnswer passed to submitListener.
 */
package com.talsano.surveys.presentation.question.shape.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.shape.ShapeContentFragment
import com.talsano.surveys.presentation.question.shape.micro.adapters.MicroShapeAdapter
import com.talsano.surveys.utils.ScreenUtils
import kotlin.jvm.JvmStatic

class MicroShapeContentFragment : ShapeContentFragment<MicroColorScheme>(), MicroShapeAdapter.Listener {

    /**
     * This is lateinit, so findViews must assign it before bindArguments, onStart, onStop or
     * applyColorScheme use it, or they throw UninitializedPropertyAccessException.
     */
    private lateinit var shapeView: MicroShapeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_micro_shape, container, false)

    override fun findViews(view: View) {
        shapeView = view.findViewById(R.id.fragment_micro_shape_view)
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        // This is null if the argument is missing, and MicroShapeView then binds as if there were
        // zero answers.
        val surveyPoint =
            arguments?.getParcelable<SurveyQuestionSurveyPoint>(SURVEY_POINT)
        val isLandscape = ScreenUtils.isLandscape(resources)
        val screenWidth = ScreenUtils.getScreenWidth(requireActivity().windowManager)
        val pagePaddingPx = requireActivity().resources
            .getDimension(R.dimen.talsano_micro_page_padding).toInt()
        shapeView.bindData(isLandscape, surveyPoint, screenWidth, pagePaddingPx)
    }

    override fun onShapeItemClick(answer: QuestionPointAnswer) {
        // questionAnswerId is the value QuestionShapeDisplayer.resolveNextSurveyPointId branches
        // on, while answer carries the option's text.
        val surveyAnswer = SurveyAnswer()
        surveyAnswer.questionAnswerId = answer.id
        surveyAnswer.answer = answer.possibleAnswer
        submitListener.onSubmit(surveyAnswer)
    }

    override fun onStart() {
        super.onStart()
        shapeView.setOnShapeItemClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the listener stops clicks while the fragment is stopped and drops the adapter's
        // reference to this fragment.
        shapeView.setOnShapeItemClickListener(null)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        shapeView.applyColorScheme(colorScheme)
    }

    companion object {

        private const val SURVEY_POINT = "SURVEY_POINT"
    }

    object Factory {

        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint): MicroShapeContentFragment =
            MicroShapeContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SURVEY_POINT, surveyPoint)
                }
            }
    }
}

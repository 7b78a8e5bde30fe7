/*
 * Shows a micro-themed smiley scale of face icons between two caption texts and reports the tapped
 * face as the answer. The Factory stores the survey point in the arguments bundle, and
 * bindArguments reads it back, turns its answers into a map keyed by smiley type, fills the
 * captions, sets the extreme faces' visibility and wires one click listener per face. The lateinit
 * view fields are set only in findViews, so that must run before bindArguments or applyColorScheme
 * touch them. A tap looks up the face's key in the map and hands that answer, with submitListener,
 * to SmileyScaleUtils.
 */
package com.talsano.surveys.presentation.question.smileyscale.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleContentFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleUtils
import com.talsano.surveys.surveys.SmileyScaleType

internal class MicroSmileyScaleContentFragment : SmileyScaleContentFragment<MicroColorScheme>() {

    /**
     * The survey point goes into the arguments bundle rather than a constructor parameter, because
     * Android restores arguments when it recreates a fragment.
     */
    object Factory {
        @JvmStatic
        fun newInstance(smileyScalePoint: SurveyQuestionSurveyPoint): MicroSmileyScaleContentFragment {
            val fragment = MicroSmileyScaleContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(SURVEY_POINT, smileyScalePoint)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var leftDescriptionTextView: TextView
    private lateinit var rightDescriptionTextView: TextView

    private lateinit var extremelyUnhappyImageView: ImageView
    private lateinit var unhappyImageView: ImageView
    private lateinit var neutralImageView: ImageView
    private lateinit var happyImageView: ImageView
    private lateinit var extremelyHappyImageView: ImageView

    /**
     * Does nothing if the arguments or the parceled point are missing, leaving captions,
     * visibility and listeners as the layout defines them.
     */
    override fun bindArguments(savedInstanceState: Bundle?) {
        arguments?.let {
            val surveyPoint = it.getParcelable<SurveyQuestionSurveyPoint>(SURVEY_POINT)
            if (surveyPoint != null) {
                val answers = surveyPoint.answers
                val questionPointMap = SmileyScaleUtils.convertAnswersToMap(answers)
                setDescriptionTexts(surveyPoint)
                // Only the two extreme faces are toggled; when SmileyScaleUtils reports a
                // three-option scale for the map size, just unhappy, neutral and happy remain.
                setExtremeOptionsVisibility(SmileyScaleUtils.isThreeOptionsSmileyScale(questionPointMap.size))
                setListeners(questionPointMap)
            }
        }
    }

    override fun findViews(view: View) {
        extremelyUnhappyImageView = view.findViewById(R.id.fragment_micro_smiley_scale_extremely_unhappy)
        unhappyImageView = view.findViewById(R.id.fragment_micro_smiley_scale_unhappy)
        neutralImageView = view.findViewById(R.id.fragment_micro_smiley_scale_neutral)
        happyImageView = view.findViewById(R.id.fragment_micro_smiley_scale_happy)
        extremelyHappyImageView = view.findViewById(R.id.fragment_micro_smiley_scale_extremely_happy)

        leftDescriptionTextView = view.findViewById(R.id.fragment_micro_smiley_scale_left_text)
        rightDescriptionTextView = view.findViewById(R.id.fragment_micro_smiley_scale_right_text)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_micro_smiley_scale, container, false)
    }

    /**
     * Only the two captions take the answer color; the face icons keep their own drawables.
     */
    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        leftDescriptionTextView.setTextColor(colorScheme.answer)
        rightDescriptionTextView.setTextColor(colorScheme.answer)
    }

    private fun setDescriptionTexts(surveyPoint: SurveyQuestionSurveyPoint) {
        // A settings object of another type, or none, gives empty captions instead of failing.
        val settings = surveyPoint.settings as? SurveyPointSmileyScaleSettings
        leftDescriptionTextView.text = settings?.leftText ?: ""
        rightDescriptionTextView.text = settings?.rightText ?: ""
    }

    private fun setExtremeOptionsVisibility(hideExtremeOptions: Boolean) {
        val visibility = if (hideExtremeOptions) View.GONE else View.VISIBLE
        extremelyUnhappyImageView.visibility = visibility
        extremelyHappyImageView.visibility = visibility
    }

    /**
     * Listeners go on all five faces, hidden ones too; a GONE view gets no clicks, so the hidden
     * extremes never fire.
     */
    private fun setListeners(questionPointMap: Map<String, QuestionPointAnswer>) {
        (
                listOf(
                        extremelyUnhappyImageView to SmileyScaleType.EXTREMELY_UNSATISFIED,
                        unhappyImageView to SmileyScaleType.UNSATISFIED,
                        neutralImageView to SmileyScaleType.NEUTRAL,
                        happyImageView to SmileyScaleType.HAPPY,
                        extremelyHappyImageView to SmileyScaleType.EXTREMELY_HAPPY
                )
                )
                .forEach { (imageView, key) ->
                    imageView.setOnClickListener(object : DebouncingOnClickListener() {
                        override fun doClick(v: View?) {
                            // The double bang throws when the map has no answer under this face's
                            // key, so every visible face needs a matching answer.
                            val answer = questionPointMap[key]!!
                            SmileyScaleUtils.onSmileyClicked(answer, submitListener)
                        }
                    })
                }
    }

    companion object {
        /**
         * Key shared by Factory, which writes the survey point, and bindArguments, which reads it
         * back.
         */
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}

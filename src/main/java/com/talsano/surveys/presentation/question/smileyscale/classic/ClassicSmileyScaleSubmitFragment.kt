/*
 * Draws the classic theme's smiley scale with the micro theme's layout and view ids, and answers
 * the question as soon as a smiley is tapped. findViews must run before bindArguments and
 * applyColorScheme, because both use the lateinit views it sets, and reading them earlier throws.
 * bindArguments reads the parcelled point that newInstance stored and fills the side texts. It
 * hides the extremes on a three-answer scale and ties each smiley to its answer through
 * SmileyScaleUtils, which hands the answer to submitListener.
 */
package com.talsano.surveys.presentation.question.smileyscale.classic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.presentation.base.DebouncingOnClickListener
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleSubmitFragment
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleUtils
import com.talsano.surveys.surveys.SmileyScaleType

/**
 * The classic theme shows the smiley scale in the submit part (its content part is empty), with
 * the same views as the micro theme's scale. Tapping a smiley submits its answer at once.
 */
internal class ClassicSmileyScaleSubmitFragment : SmileyScaleSubmitFragment<ClassicColorScheme>() {

    private lateinit var leftDescriptionTextView: TextView
    private lateinit var rightDescriptionTextView: TextView
    /**
     * The list runs from most unhappy to most happy, so the first and last entries are the two
     * extreme smileys that a three-option scale hides.
     */
    private lateinit var smileys: List<Pair<ImageView, String>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_micro_smiley_scale, container, false)

    override fun findViews(view: View) {
        leftDescriptionTextView = view.findViewById(R.id.fragment_micro_smiley_scale_left_text)
        rightDescriptionTextView = view.findViewById(R.id.fragment_micro_smiley_scale_right_text)
        smileys = listOf(
            view.findViewById<ImageView>(R.id.fragment_micro_smiley_scale_extremely_unhappy) to SmileyScaleType.EXTREMELY_UNSATISFIED,
            view.findViewById<ImageView>(R.id.fragment_micro_smiley_scale_unhappy) to SmileyScaleType.UNSATISFIED,
            view.findViewById<ImageView>(R.id.fragment_micro_smiley_scale_neutral) to SmileyScaleType.NEUTRAL,
            view.findViewById<ImageView>(R.id.fragment_micro_smiley_scale_happy) to SmileyScaleType.HAPPY,
            view.findViewById<ImageView>(R.id.fragment_micro_smiley_scale_extremely_happy) to SmileyScaleType.EXTREMELY_HAPPY
        )
    }

    override fun bindArguments(savedInstanceState: Bundle?) {
        // Without the point argument the method returns early: the texts stay as the layout has
        // them, and no smiley gets a click listener.
        val surveyPoint = arguments?.getParcelable<SurveyQuestionSurveyPoint>(SURVEY_POINT) ?: return
        val settings = surveyPoint.settings as? SurveyPointSmileyScaleSettings
        // Missing settings, or settings of another type, give empty side texts rather than null.
        leftDescriptionTextView.text = settings?.leftText ?: ""
        rightDescriptionTextView.text = settings?.rightText ?: ""
        val questionPointMap = SmileyScaleUtils.convertAnswersToMap(surveyPoint.answers)
        // On a three-option scale the two extreme smileys are hidden, as in the micro theme.
        if (SmileyScaleUtils.isThreeOptionsSmileyScale(questionPointMap.size)) {
            smileys.first().first.visibility = View.GONE
            smileys.last().first.visibility = View.GONE
        }
        // Hidden smileys get a listener too, but a view with GONE visibility receives no touches,
        // so only the shown smileys can answer.
        smileys.forEach { (imageView, key) ->
            imageView.setOnClickListener(object : DebouncingOnClickListener() {
                override fun doClick(v: View?) {
                    // The map must hold the key of every smiley that can be tapped, because a
                    // missing key throws NullPointerException at the tap.
                    SmileyScaleUtils.onSmileyClicked(questionPointMap[key]!!, submitListener)
                }
            })
        }
    }

    override fun applyColorScheme(colorScheme: ClassicColorScheme) {
        requireView().setBackgroundColor(colorScheme.backgroundSecondary)
        leftDescriptionTextView.setTextColor(colorScheme.textSecondary)
        rightDescriptionTextView.setTextColor(colorScheme.textSecondary)
    }

    companion object {
        /**
         * This is the Bundle key under which newInstance stores the point and bindArguments reads
         * it back.
         */
        private const val SURVEY_POINT = "SURVEY_POINT"

        @JvmStatic
        fun newInstance(smileyScalePoint: SurveyQuestionSurveyPoint) = ClassicSmileyScaleSubmitFragment().apply {
            arguments = Bundle().apply { putParcelable(SURVEY_POINT, smileyScalePoint) }
        }
    }
}

/*
 * The base fragment hands this onViewCreated the engine, configuration and colour scheme. Views
 * are found first, since the close listener and applyColorScheme need them; then the displayer
 * places its content and submit fragments in the two containers; last, title and introduction are
 * filled from texts passed through the engine's TextRecallingManager.
 */
package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.utils.extensions.setHtmlTextColor
import com.talsano.surveys.utils.extensions.setHtmlTextOrHide

/**
 * Shows one survey point in the classic theme: a close button, the title and introduction with
 * recalled tags, then the point's content and submit fragments.
 */
class ClassicSurveyPointFragment : SurveyPointFragment<ClassicColorScheme>() {

    /**
     * lateinit: a call to applyColorScheme before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeButton: TextView
    private lateinit var titleTextView: TextView
    private lateinit var introductionTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_classic_survey_point, container, false)

    override fun onViewCreated(
        view: View,
        displayEngine: DisplayEngine,
        displayConfiguration: DisplayConfiguration,
        colorScheme: ClassicColorScheme,
    ) {
        closeButton = view.findViewById(R.id.fragment_classic_survey_point_close)
        titleTextView = view.findViewById(R.id.fragment_classic_survey_point_title)
        introductionTextView = view.findViewById(R.id.fragment_classic_survey_point_introduction)
        closeButton.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                // Closing ends the survey as not completed: DisplayEngine.surveyClosed calls
                // finish with false, which removes this fragment.
                displayEngine.surveyClosed()
            }
        })
        applyColorScheme(colorScheme)

        pointDisplayer().attachContentFragment(this, R.id.fragment_classic_survey_point_content_container)
        pointDisplayer().attachSubmitFragment(this, R.id.fragment_classic_survey_point_submit_container)
        // replaceTags runs on each text before it is set as HTML; the TextRecallingManager is
        // built on the answers store, which DisplayEngine fills before it shows the next point.
        titleTextView.setHtmlTextOrHide(displayEngine.textRecallingManager.replaceTags(pointDisplayer().surveyPoint.title))
        introductionTextView.setHtmlTextOrHide(displayEngine.textRecallingManager.replaceTags(pointDisplayer().surveyPoint.introduction))
    }

    override fun applyColorScheme(colorScheme: ClassicColorScheme) {
        // requireView throws when there is no view, so this works only once the view exists.
        requireView().setBackgroundColor(colorScheme.backgroundPrimary)
        closeButton.setTextColor(colorScheme.textPrimary)
        titleTextView.setHtmlTextColor(colorScheme.textPrimary)
        introductionTextView.setHtmlTextColor(colorScheme.textSecondary)
    }
}

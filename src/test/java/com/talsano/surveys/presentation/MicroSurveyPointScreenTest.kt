/*
 * Drives the micro theme's survey-point screen through SurveyHost. A survey is started in a dialog
 * or in full screen, text is typed and buttons are pressed. The test then reads the title,
 * introduction, progress bar, footer and container straight from the activity's views, along with
 * the footer clicks and close result that the host's listener recorded.
 */
package com.talsano.surveys.presentation

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The micro survey-point screen: title and introduction with recalled answers, progress, footer, close. */
@RunWith(RobolectricTestRunner::class)
class MicroSurveyPointScreenTest {

    @Test
    fun screenShowsThePointWithRecalledAnswersAndProgressAndCloses() {
        // The second point's title recalls point 1's answer through the {{answer:1}} placeholder,
        // and its introduction carries HTML markup.
        val thanks = SurveyCtaSurveyPoint().apply {
            id = 2; title = "Thanks {{answer:1}}"; introduction = "<b>See you</b>"; ctaSettings = ButtonNextCtaSettings()
        }
        val host = SurveyHost(ThemeType.MICRO, PresentationStyle.DIALOG,
            question(1, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings(), title = "Your name?"), thanks, showProgressBar = true)
        // The first point has no introduction, so that view is hidden rather than shown empty.
        assertEquals("Your name?", host.view<TextView>(R.id.fragment_micro_survey_point_title).text.toString())
        assertEquals(View.GONE, host.view<View>(R.id.fragment_micro_survey_point_introduction).visibility)
        assertEquals(View.VISIBLE, host.view<View>(R.id.fragment_micro_survey_point_powered_by_talsano_root).visibility)

        host.type(R.id.view_micro_talsano_text_input_edit, "<Anna>")
        host.press(R.id.fragment_micro_default_submit_button)
        // The typed angle brackets come back literally in the recalled title, while the
        // introduction's <b> tags are rendered away and leave plain text.
        assertEquals("Thanks <Anna>", host.view<TextView>(R.id.fragment_micro_survey_point_title).text.toString())
        assertEquals("See you", host.view<TextView>(R.id.fragment_micro_survey_point_introduction).text.toString())
        // With two points in the survey, the second screen's progress bar reads 50.
        assertEquals(50, host.view<ProgressBar>(R.id.view_micro_survey_header_progress).progress)

        host.press(R.id.fragment_micro_survey_point_powered_by_talsano_root)
        assertEquals(1, host.footerClicks)
        host.press(R.id.view_micro_survey_header_close)
        // Closing from the header reports the survey as not completed, so closed moves from null
        // to false.
        assertEquals(false, host.closed)
    }

    @Test
    fun fullScreenFillsTheContainerInTheAnswerColour() {
        val host = SurveyHost(ThemeType.MICRO, PresentationStyle.FULLSCREEN,
            question(1, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings()))
        val card = host.view<View>(R.id.fragment_micro_survey_point_view_container)
        // In full screen the card stretches to the full height, and the container behind it is
        // painted in the scheme's answer colour.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.layoutParams.height)
        val answerColour = (host.engine.colorScheme as MicroColorScheme).answer
        val container = card.parent.parent as View // the screen's root, then the host's container
        assertEquals(answerColour, (container.background as ColorDrawable).color)
    }
}

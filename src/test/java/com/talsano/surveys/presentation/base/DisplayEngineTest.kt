/*
 * Walks a five-point micro survey through the DisplayEngine via SurveyHost to check the order in
 * which points follow each other and how the survey ends. Text logic sends an answer past point 2,
 * and a point with no screen is answered and passed over. The close button of the final call to
 * action ends the survey, removes its fragments and tells the listener the survey was completed.
 */
package com.talsano.surveys.presentation.base

import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.presentation.SurveyHost
import com.talsano.surveys.presentation.question
import com.talsano.surveys.presentation.rule
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisplayEngineTest {

    @Test
    fun answersLeadToTheirLogicsPointOrTheFollowingOneUntilTheSurveyEnds() {
        // Point 1's rule jumps to point 3 when the answer contains refund, so point 2 could only
        // be reached by falling through and is never shown here.
        val host = SurveyHost(ThemeType.MICRO, PresentationStyle.DIALOG,
            question(1, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings().rule(Logic.CONTAINS, "refund", 3)),
            question(2, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings(), title = "Never reached"),
            question(3, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings()),
            question(4, QuestionSurveyAnswerType.CSAT, SurveyPointTextSettings()),
            SurveyCtaSurveyPoint().apply { id = 5; title = "Bye"; ctaSettings = ButtonCloseCtaSettings(); nextSurveyPointId = 2 })
        host.type(R.id.view_micro_talsano_text_input_edit, "A refund")
        host.press(R.id.fragment_micro_default_submit_button)
        // The second press submits point 3 with its field still empty; point 3 has no logic, so
        // the survey moves on in list order.
        host.press(R.id.fragment_micro_default_submit_button)
        // point 4 has no screens of its own and is passed over; the close button ends the survey
        assertEquals("Bye", host.view<TextView>(R.id.fragment_micro_survey_point_title).text.toString())
        host.press(R.id.fragment_micro_cta_submit_button)
        // Point 4 still appears among the answers even though nothing was shown for it.
        assertEquals(listOf(1L, 3L, 4L, 5L), host.actions.map { it.surveyPointId })
        // Point 5 names point 2 as its next point, yet pressing the close button reports the end
        // of the survey instead.
        assertEquals(SurveyCtaSurveyPoint.END_OF_SURVEY, host.last.nextSurveyPointId)
        assertEquals(true, host.closed)
        // Once closed, the engine holds no current survey, and every fragment it added has been
        // removed from the activity.
        assertNull(host.engine.currentSurvey)
        assertEquals(0, host.activity.supportFragmentManager.fragments.size)
    }
}

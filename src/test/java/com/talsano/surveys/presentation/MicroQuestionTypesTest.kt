/*
 * Checks each micro point type through SurveyHost in a dialog. A test presses rows, buttons or
 * wheels as a user would, then reads the last recorded action for option ids, text and the next
 * point the logic chose. Option ids follow the point id, so rows 0 and 2 of point 4 are 40 and 42.
 * Some types submit on tap and others only through the micro submit button, and each test pins
 * which.
 */
package com.talsano.surveys.presentation

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** Each micro question type: shown, answered by pressing its views, submitted to the engine. */
@RunWith(RobolectricTestRunner::class)
class MicroQuestionTypesTest {

    /**
     * Shows the points micro-themed in a dialog host.
     */
    private fun micro(vararg points: com.talsano.surveys.entities.survey.questions.SurveyPoint) =
        SurveyHost(ThemeType.MICRO, PresentationStyle.DIALOG, *points)

    @Test
    fun textAnswerAndItsLogicReachTheEngine() {
        // CONTAINS fast matches the typed text, so the action carries next point 7 with the typed
        // content and the point's own id.
        val host = micro(question(1, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings().rule(Logic.CONTAINS, "fast", 7)))
        host.type(R.id.view_micro_talsano_text_input_edit, "Very fast app")
        host.press(R.id.fragment_micro_default_submit_button)
        assertEquals("Very fast app", host.last.answers.single().content)
        assertEquals(7L, host.last.nextSurveyPointId)
        assertEquals(1L, host.last.surveyPointId)
    }

    @Test
    fun singleChoiceWithoutCommentSubmitsOnTap() {
        // With no comment option, the tap on row 1 submits No (option 21) straight away.
        val host = micro(question(2, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings().rule(Logic.EQUAL, "21", 9), "Yes", "No"))
        host.pressRow(R.id.question_adapter, 1)
        assertEquals(21L, host.last.answers.single().questionAnswerId)
        assertEquals("No", host.last.answers.single().answer)
        assertEquals(9L, host.last.nextSurveyPointId)
    }

    @Test
    fun singleChoiceWithCommentShowsSubmitOnceChosenAndSendsTheComment() {
        // Row 1 allows a comment, so tapping it must not submit: the hidden submit button appears
        // and waits for the text.
        val point = question(3, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings(), "Yes", "Other")
        point.answers[1].addingCommentAvailable = true
        val host = micro(point)
        val submit = host.view<View>(R.id.fragment_micro_default_submit_button)
        assertEquals(View.GONE, submit.visibility)

        host.pressRow(R.id.question_adapter, 1)
        assertEquals(View.VISIBLE, submit.visibility)
        assertTrue(host.actions.isEmpty())
        host.type(R.id.view_micro_talsano_text_input_edit, "Blue")
        host.press(R.id.fragment_micro_default_submit_button)
        // Option 31 is Other on point 3.
        assertEquals(31L, host.last.answers.single().questionAnswerId)
        assertEquals("Blue", host.last.answers.single().content)
    }

    @Test
    fun multipleChoiceLeavesUncheckedMarksUnfilledAndSendsEveryPickedOption() {
        val host = micro(question(4, QuestionSurveyAnswerType.MULTIPLE, SurveyPointMultipleSettings().rule(Logic.CONTAINS, "42", 8), "A", "B", "C"))
        host.pressRow(R.id.multiple_question_recycler, 0)
        host.pressRow(R.id.multiple_question_recycler, 2)
        // Row 1 was never ticked, so the current state of its radio drawable must be filled
        // transparent.
        val unchecked = host.view<RecyclerView>(R.id.multiple_question_recycler).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<CompoundButton>(R.id.item_micro_question_radio_button).buttonDrawable!!.current as GradientDrawable
        assertEquals(Color.TRANSPARENT, unchecked.color?.defaultColor)
        host.press(R.id.fragment_micro_default_submit_button)
        // Both ticked rows are sent, and 42 among them satisfies CONTAINS 42.
        assertEquals(listOf(40L, 42L), host.last.answers.map { it.questionAnswerId })
        assertEquals(8L, host.last.nextSurveyPointId)
    }

    @Test
    fun numericalScaleSubmitsTheTappedValue() {
        val settings = SurveyPointNumericalSettings().rule(Logic.GREATER, "52", 6).apply { leftText = "Bad"; rightText = "Good" }
        val host = micro(question(5, QuestionSurveyAnswerType.NUMERICAL, settings, "1", "2", "3", "4", "5"))
        // Row 3 holds 4, option 53, above 52, so the next point is 6.
        host.pressRow(R.id.view_micro_numerical_recycler, 3)
        assertEquals(53L, host.last.answers.single().questionAnswerId)
        assertEquals("4", host.last.answers.single().answer)
        assertEquals(6L, host.last.nextSurveyPointId)
    }

    @Test
    fun smileyScaleSubmitsTheTappedSmiley() {
        val host = micro(question(6, QuestionSurveyAnswerType.SMILEY_SCALE, SurveyPointSmileyScaleSettings().rule(Logic.EQUAL, "63", 2),
            "Extremely unsatisfied", "Unsatisfied", "Neutral", "Happy", "Extremely happy"))
        // The happy face is the fourth label, option 63, and its label is sent as content.
        host.press(R.id.fragment_micro_smiley_scale_happy)
        assertEquals(63L, host.last.answers.single().questionAnswerId)
        assertEquals("Happy", host.last.answers.single().content)
        assertEquals(2L, host.last.nextSurveyPointId)
    }

    @Test
    fun shapeRatingSubmitsTheTappedShape() {
        val settings = SurveyPointShapeSettings().rule(Logic.LESS, "72", 4).apply { shape = "stars" }
        val host = micro(question(7, QuestionSurveyAnswerType.SHAPE, settings, "1", "2", "3", "4", "5"))
        // The first star is option 70, below 72, so LESS routes to point 4.
        host.pressRow(R.id.view_micro_shape_recycler, 0)
        assertEquals(70L, host.last.answers.single().questionAnswerId)
        assertEquals(4L, host.last.nextSurveyPointId)
    }

    @Test
    fun dateSubmitsTheDayTheWheelsShow() {
        val host = micro(question(8, QuestionSurveyAnswerType.DATE, SurveyPointDateSettings().rule(Logic.FILLED, "", 3)))
        // the year wheel runs from 80 years back: position 60 is 20 years ago
        host.view<View>(R.id.view_micro_date_year_wheel).findViewById<RecyclerView>(R.id.view_micro_wheel_picker_recycler)
            .smoothScrollToPosition(60)
        // Advances the main-looper clock so the smooth scroll finishes and the wheel settles
        // before submit reads the date.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.press(R.id.fragment_micro_default_submit_button)
        // Only the year moves, so the expected answer is today's month and day twenty years back,
        // as year-month-day.
        val twentyYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -20) }.time
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(twentyYearsAgo), host.last.answers.single().answer)
        assertEquals(3L, host.last.nextSurveyPointId)
    }

    @Test
    fun ctaNextThenCloseButtons() {
        // A Next cta routed to 11 followed by a Close cta; the same button view shows each label
        // in turn.
        val host = micro(cta(10, ButtonNextCtaSettings(), 11), cta(11, ButtonCloseCtaSettings()))
        assertEquals("Next", host.view<TextView>(R.id.fragment_micro_cta_submit_button).text)
        host.press(R.id.fragment_micro_cta_submit_button)
        assertEquals(11L, host.last.nextSurveyPointId)
        assertTrue(host.last.answers.single().ctaSuccess)

        assertEquals("Close", host.view<TextView>(R.id.fragment_micro_cta_submit_button).text)
        host.press(R.id.fragment_micro_cta_submit_button)
        // Close sends the end-of-survey marker as the next point and closes the host.
        assertEquals(SurveyCtaSurveyPoint.END_OF_SURVEY, host.last.nextSurveyPointId)
        assertEquals(true, host.closed)
    }

    @Test
    fun ctaLinkSubmitsThenOpensTheLink() {
        val host = micro(cta(12, ButtonLinkCtaSettings().apply { link = "https://example.org/offer"; buttonText = "Get it" }))
        assertEquals("Get it", host.view<TextView>(R.id.fragment_micro_cta_submit_button).text)
        host.press(R.id.fragment_micro_cta_submit_button)
        assertTrue(host.last.answers.single().ctaSuccess)
        // The view intent is started only after posted work runs, so half a second of looper time
        // passes before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val opened = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/offer", opened.dataString)
    }
}

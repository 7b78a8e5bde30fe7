/*
 * Drives each classic-theme survey point through a SurveyHost. A test builds the host from one
 * point and presses views by id or list row. It then reads what reached the engine through
 * host.actions and host.last, or what the user saw through the latest toast and the views. Logic
 * rules attached to the settings decide nextSurveyPointId, so each test pairs a rule with an
 * answer that meets it. The form tests share form, input and fill, which find the form container's
 * children by position, so they depend on the order in which the fragment lays out its fields.
 */
package com.talsano.surveys.presentation

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType
import com.talsano.surveys.widgets.TalsanoInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each classic point type: shown, answered by pressing its views, submitted to the engine; the form's checks. */
@RunWith(RobolectricTestRunner::class)
class ClassicQuestionTypesTest {

    /**
     * Every test runs in the classic theme and fullscreen style, so the submit buttons pressed
     * below are the classic fragment's ids.
     */
    private fun classic(vararg points: SurveyPoint) = SurveyHost(ThemeType.CLASSIC, PresentationStyle.FULLSCREEN, *points)

    @Test
    fun singleChoiceNeedsAPickThenSendsIt() {
        // The rule's value "20" is the answer id the test expects for the first row, and its last
        // argument 5 is the next point it expects the engine to receive.
        val host = classic(question(2, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings().rule(Logic.EQUAL, "20", 5), "Yes", "No"))
        host.press(R.id.fragment_classic_default_submit_button)
        // The first press carries no pick, so nothing reaches the engine and only the toast
        // appears.
        assertTrue(host.actions.isEmpty())
        assertEquals("Please pick one option.", ShadowToast.getTextOfLatestToast())

        // Row 0 is "Yes"; picking it lets the second submit go through.
        host.pressRow(R.id.options, 0)
        host.press(R.id.fragment_classic_default_submit_button)
        assertEquals(20L, host.last.answers.single().questionAnswerId)
        assertEquals(5L, host.last.nextSurveyPointId)
    }

    @Test
    fun multipleChoiceSendsEveryPickedOption() {
        val host = classic(question(4, QuestionSurveyAnswerType.MULTIPLE, SurveyPointMultipleSettings(), "A", "B", "C"))
        // Rows 1 and 2 are "B" and "C"; the expected list holds exactly these two, in row order,
        // with no entry for the unpicked "A".
        host.pressRow(R.id.options, 1)
        host.pressRow(R.id.options, 2)
        host.press(R.id.fragment_classic_default_submit_button)
        assertEquals(listOf("B", "C"), host.last.answers.map { it.answer })
    }

    /**
     * Shared by the two date tests, so the same pick is checked under the default locale and under
     * an Arabic one.
     */
    private fun dateQuestionWithMarch5Picked(): SurveyHost {
        // The rule fires for dates before 2025-01-01, so the March 2024 pick leads to point 3.
        val host = classic(question(8, QuestionSurveyAnswerType.DATE, SurveyPointDateSettings().rule(Logic.LESS, "2025-01-01", 3)))
        host.press(R.id.fragment_classic_question_date_input_container)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 2 is March and the pick is 5 March 2024.
        dialog.updateDate(2024, 2, 5)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog's result reach the question's view before the caller reads it.
        host.idle()
        return host
    }

    @Test
    fun datePickedInTheDialogIsSent() {
        val host = dateQuestionWithMarch5Picked()
        // The field shows the date as day.month.year, while the answer sent below uses
        // year-month-day.
        assertEquals("05.03.2024", host.view<TextView>(R.id.fragment_classic_question_date_input).text.toString())
        host.press(R.id.fragment_classic_default_submit_button)
        assertEquals("2024-03-05", host.last.answers.single().answer)
        assertEquals(3L, host.last.nextSurveyPointId)
    }

    /**
     * The ar-rEG qualifier runs the test in Egyptian Arabic, whose default number format writes
     * non-Latin digits; the answer must still read 2024-03-05.
     */
    @Test
    @Config(qualifiers = "ar-rEG")
    fun dateIsSentWithLatinDigitsWhereTheDeviceWritesOthers() {
        val host = dateQuestionWithMarch5Picked()
        host.press(R.id.fragment_classic_default_submit_button)
        assertEquals("2024-03-05", host.last.answers.single().answer)
    }

    @Test
    fun ctaCloseEndsTheSurvey() {
        // A CTA point whose button closes the survey; it needs no other settings.
        val host = classic(SurveyCtaSurveyPoint().apply { id = 10; ctaSettings = ButtonCloseCtaSettings() })
        host.press(R.id.fragment_classic_cta_submit_button)
        // The CTA press sends one answer marked successful and then closes the host.
        assertTrue(host.last.answers.single().ctaSuccess)
        assertEquals(true, host.closed)
    }

    @Test
    fun npsScoreSubmitsOnTap() {
        // The GREATER rule with "8" matches scores above eight, so tapping 9 leads to point 4.
        val settings = SurveyNpsPointSettings().apply { textOnTheLeft = "Never"; textOnTheRight = "Surely"; logic = listOf(Logic(Logic.GREATER, listOf("8"), 4L)) }
        val host = classic(SurveyNpsSurveyPoint().apply { id = 9; this.settings = settings })
        assertEquals("Never", host.view<TextView>(R.id.talsano_nps_left_text).text)
        // Tapping a score submits at once; the NPS point needs no separate submit press.
        host.press(R.id.talsano_score_9)
        assertEquals("9", host.last.answers.single().answer)
        assertEquals(4L, host.last.nextSurveyPointId)
    }

    @Test
    fun smileyScaleSubmitsTheTappedSmiley() {
        // Five labels, one per smiley from worst to best; the test expects tapping the "Happy"
        // smiley to meet the EQUAL "63" rule and lead to point 2.
        val host = classic(question(6, QuestionSurveyAnswerType.SMILEY_SCALE, SurveyPointSmileyScaleSettings().rule(Logic.EQUAL, "63", 2),
            "Extremely unsatisfied", "Unsatisfied", "Neutral", "Happy", "Extremely happy"))
        host.press(R.id.fragment_micro_smiley_scale_happy)
        // content carries the label of the tapped smiley.
        assertEquals("Happy", host.last.answers.single().content)
        assertEquals(2L, host.last.nextSurveyPointId)
    }

    /**
     * Wraps the fields in one form point with id 20 whose next point is 30.
     */
    private fun form(vararg fields: SurveyFormField) =
        classic(SurveyFormSurveyPoint().apply { id = 20; this.fields = fields.toList(); nextSurveyPointId = 30 })

    /**
     * Takes the container's child at this position as a TalsanoInput; a child of another type
     * there throws ClassCastException.
     */
    private fun SurveyHost.input(index: Int) = view<LinearLayout>(R.id.fragment_classic_form_container).getChildAt(index) as TalsanoInput

    private fun SurveyHost.fill(index: Int, text: String) {
        // Writes straight into the input's inner edit view, as typing would.
        input(index).findViewById<TextView>(R.id.view_talsano_input_edit).text = text
    }

    @Test
    fun formSendsEveryTextFieldWhateverTheFieldOrder() {
        // The email field is listed after the confirmation, yet the test finds both text inputs at
        // children 0 and 1 and the checkbox at child 2.
        val host = form(
            SurveyFormField(1, "first_name", "Name", true),
            SurveyFormField(2, "security_info", "We keep your data safe", false),
            SurveyFormField(3, "confirmation", "I agree", false),
            SurveyFormField(4, "email", "Email", false),
        )
        host.fill(0, "Ada")
        host.fill(1, "ada@example.org")
        (host.view<LinearLayout>(R.id.fragment_classic_form_container).getChildAt(2) as CheckBox).isChecked = true
        host.press(R.id.fragment_classic_default_submit_button)
        // Only the two text fields send answers, keyed by field id; the security note and the
        // ticked confirmation add none.
        assertEquals(listOf(1L to "Ada", 4L to "ada@example.org"), host.last.answers.map { it.answerId to it.content })
        // The next point comes from the nextSurveyPointId set on the point in form.
        assertEquals(30L, host.last.nextSurveyPointId)
    }

    @Test
    fun formStopsAtAnEmptyRequiredFieldOrAnUncheckedConfirmation() {
        val host = form(SurveyFormField(1, "first_name", "Name", true), SurveyFormField(3, "confirmation", "I agree", false))
        host.press(R.id.fragment_classic_default_submit_button)
        // The empty Name field is reported first, before the unticked confirmation.
        assertEquals("Please fill in all required fields.", ShadowToast.getTextOfLatestToast())
        // The required field's label ends in an asterisk.
        assertEquals("Name *", host.input(0).findViewById<TextView>(R.id.view_talsano_input_label).text)

        host.fill(0, "Ada")
        host.press(R.id.fragment_classic_default_submit_button)
        // With Name filled, the unticked confirmation alone still keeps anything from reaching the
        // engine.
        assertTrue(host.actions.isEmpty())
        assertEquals("Please tick the confirmation.", ShadowToast.getTextOfLatestToast())
    }
}

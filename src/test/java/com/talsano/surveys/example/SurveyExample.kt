/*
 * Drives the survey SDK from end to end under Robolectric, started from a plain main method. The
 * Run test builds a resumed activity, plus a targeting engine and a display engine that share one
 * session store. It gives both surveys to targeting, feeds it a screen, events and a trait, and
 * starts each survey in the order targeting reports it ready. The answer steps then press the
 * views of each shown point, following the order the surveys' rules lead through them. Meanwhile
 * the listener prints every answer and the point that follows.
 */
package com.talsano.surveys.example

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.TargetingEngine
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyCondition
import com.talsano.surveys.entities.survey.SurveySettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.helpers.LocaleProvider
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.storage.TalsanoSessionStore
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.cta
import com.talsano.surveys.presentation.press
import com.talsano.surveys.presentation.pressRow
import com.talsano.surveys.presentation.question
import com.talsano.surveys.presentation.rule
import com.talsano.surveys.presentation.type
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType
import com.talsano.surveys.traits.UserTrait
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The survey SDK as an app embeds it, under Robolectric: two surveys built in code (a micro one
 * and a classic one, one point of each type), targeted by a screen, a trait and events, then shown
 * through the SDK's DisplayEngine and fragments in an activity and answered by pressing their
 * views. Prints each step, every answer and every next-point decision.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.talsano.surveys.example.SurveyExample
 */
object SurveyExample {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnitCore runs Run as an ordinary JUnit test, so its @RunWith Robolectric runner sets up
        // the Android environment without a build tool's test task.
        val result = JUnitCore().run(Run::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only when the test passed, and any failures print their stack traces
        // first.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        /**
         * The Robolectric runner builds each test instance inside its Android environment, so this
         * initialiser can create an activity; setup takes it through create, start and resume.
         */
        private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        /**
         * Holds surveys in the order targeting reports them ready. Each startSurvey takes the
         * oldest, and removeAt(0) throws when none is ready, which fails the run.
         */
        private val ready = mutableListOf<Survey>()

        @Test
        fun run() {
            // The display engine receives only this id, so the container is set as the content
            // view before any survey starts.
            val container = FrameLayout(activity).apply { id = View.generateViewId() }
            activity.setContentView(container)
            // The same store instance goes to both engines.
            val store = TalsanoSessionStore()
            val targeting = TargetingEngine(LocaleProvider(activity), Logger(), store) {
                println("  -> survey '${it.id}' is ready to show")
                ready += it
            }
            val engine = DisplayEngine(activity, container.id, store, Logger(), object : DisplayEngine.Listener {
                override fun onAnswer(action: SurveyAnswerAction, nextPoint: SurveyPoint?) {
                    println("  answer to point ${action.surveyPointId}: ${action.answers.joinToString { it.describe() }}")
                    println("  next point id from the point's logic: ${action.nextSurveyPointId ?: "none (the following point)"}" +
                        " -> ${nextPoint?.let { "point ${it.id}" } ?: "the survey ends"}")
                }

                override fun onSurveyClosed(survey: Survey, completed: Boolean) =
                    println("survey '${survey.id}' ${if (completed) "completed" else "closed"}")
            })

            // Both surveys are registered before the first input is fed.
            targeting.setSurveys(listOf(microSurvey(), classicSurvey()))
            feed("screen 'checkout' entered") { targeting.enterScreen("checkout") }
            feed("event 'purchase'") { targeting.invokeEvent("purchase") }
            // The trait is fed after the first purchase event, and the event is sent once more
            // afterwards. By then, all three of the micro survey's conditions have been supplied.
            feed("trait plan=pro") { targeting.setUserTrait(UserTrait("plan", "pro")) }
            feed("event 'purchase' again") { targeting.invokeEvent("purchase") }
            engine.startSurvey(ready.removeAt(0))
            answerMicroSurvey()

            // Only the classic survey has the order_rated condition; its platform condition is not
            // fed anywhere in this script.
            feed("event 'order_rated'") { targeting.invokeEvent("order_rated") }
            engine.startSurvey(ready.removeAt(0))
            answerClassicSurvey()
        }

        /**
         * There is one step per shown point of the micro survey: text, single, single with
         * comment, multiple, numerical, smiley, shape, date, then three call-to-action points.
         * Point 3 has no step, so the script relies on the 'Yes' answer routing past it, as that
         * point's title says.
         */
        private fun answerMicroSurvey() {
            step("type a text and submit") { type(R.id.view_micro_talsano_text_input_edit, "A red bike"); press(R.id.fragment_micro_default_submit_button) }
            step("tap 'Yes'") { pressRow(R.id.question_adapter, 0) }
            // 'Other' allows a comment, so the text field is typed into before the submit button
            // is pressed.
            step("tap 'Other', write a comment, submit") {
                pressRow(R.id.question_adapter, 1); type(R.id.view_micro_talsano_text_input_edit, "A podcast"); press(R.id.fragment_micro_default_submit_button)
            }
            step("tick 'Commuting' and 'Sport', submit") {
                pressRow(R.id.multiple_question_recycler, 0); pressRow(R.id.multiple_question_recycler, 2); press(R.id.fragment_micro_default_submit_button)
            }
            // Rows count from 0, so row 3 is the option "4".
            step("tap 4 on the scale") { pressRow(R.id.view_micro_numerical_recycler, 3) }
            step("tap the happy smiley") { press(R.id.fragment_micro_smiley_scale_happy) }
            step("tap the fifth star") { pressRow(R.id.view_micro_shape_recycler, 4) }
            step("keep today's date, submit") { press(R.id.fragment_micro_default_submit_button) }
            step("press the link button") {
                press(R.id.fragment_micro_cta_submit_button)
                // The main looper is advanced by one second so that delayed tasks run. The printed
                // data string comes from the next start intent Robolectric recorded, or is null
                // when none was recorded.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                println("  the app opens ${shadowOf(activity).nextStartedActivity?.dataString}")
            }
            step("press 'Next'") { press(R.id.fragment_micro_cta_submit_button) }
            step("press 'Close'") { press(R.id.fragment_micro_cta_submit_button) }
        }

        /**
         * The classic steps use classic ids, except for the smiley step: the classic smiley
         * fragment inflates the micro layout, so its ids are micro ones.
         */
        private fun answerClassicSurvey() {
            step("tap 'Yes', submit") { pressRow(R.id.options, 0); press(R.id.fragment_classic_default_submit_button) }
            step("tick 'Speed' and 'Price', submit") { pressRow(R.id.options, 0); pressRow(R.id.options, 1); press(R.id.fragment_classic_default_submit_button) }
            step("tap the neutral smiley") { press(R.id.fragment_micro_smiley_scale_neutral) }
            // Tapping the field opens a DatePickerDialog. updateDate takes a zero-based month, and
            // the positive button confirms the date before the point's submit is pressed.
            step("pick 5 March 2024 in the dialog, submit") {
                press(R.id.fragment_classic_question_date_input_container)
                val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
                dialog.updateDate(2024, 2, 5)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                press(R.id.fragment_classic_default_submit_button)
            }
            step("tap score 9") { press(R.id.talsano_score_9) }
            // The form's children follow the field order. The third child, the confirmation field,
            // is a CheckBox rather than an input view.
            step("fill the form, tick the confirmation, submit") {
                val form = activity.findViewById<LinearLayout>(R.id.fragment_classic_form_container)
                form.getChildAt(0).findViewById<TextView>(R.id.view_talsano_input_edit).text = "Ada"
                form.getChildAt(1).findViewById<TextView>(R.id.view_talsano_input_edit).text = "ada@example.org"
                (form.getChildAt(2) as CheckBox).isChecked = true
                press(R.id.fragment_classic_default_submit_button)
            }
            step("press 'Close'") { press(R.id.fragment_classic_cta_submit_button) }
        }

        /**
         * Builds one point of each question type plus three call-to-action kinds, with logic rules
         * on some points to route between them.
         */
        private fun microSurvey() = survey("micro-checkout", ThemeType.MICRO, PresentationStyle.DIALOG,
            question(1, QuestionSurveyAnswerType.TEXT, SurveyPointTextSettings().rule(Logic.CONTAINS, "bike", 2), title = "What did you buy?"),
            question(2, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings().rule(Logic.EQUAL, "20", 4), "Yes", "No", title = "Was paying easy?"),
            question(3, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings(), "A", "B", title = "Never shown: 'Yes' above leads past it"),
            question(4, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings(), "A friend", "Other", title = "How did you find us?")
                .apply { answers[1].addingCommentAvailable = true },
            question(5, QuestionSurveyAnswerType.MULTIPLE, SurveyPointMultipleSettings().rule(Logic.CONTAINS, "52", 6),
                "Commuting", "Shopping", "Sport", title = "What is your {{answer:1}} for?"),
            question(6, QuestionSurveyAnswerType.NUMERICAL, SurveyPointNumericalSettings().rule(Logic.GREATER, "62", 7)
                .apply { leftText = "Unlikely"; rightText = "Surely" }, "1", "2", "3", "4", "5", title = "How likely are you to ride daily?"),
            question(7, QuestionSurveyAnswerType.SMILEY_SCALE, SurveyPointSmileyScaleSettings(),
                "Extremely unsatisfied", "Unsatisfied", "Neutral", "Happy", "Extremely happy", title = "How do you feel about the checkout?"),
            question(8, QuestionSurveyAnswerType.SHAPE, SurveyPointShapeSettings().apply { shape = "stars" },
                "1", "2", "3", "4", "5", title = "Rate the delivery"),
            question(9, QuestionSurveyAnswerType.DATE, SurveyPointDateSettings().rule(Logic.FILLED, "", 10), title = "When will you ride first?"),
            cta(10, ButtonLinkCtaSettings().apply { link = "https://example.org/helmets"; buttonText = "Get it" }, title = "10% off your next helmet"),
            cta(11, ButtonNextCtaSettings(), 12, "One more thing"),
            cta(12, ButtonCloseCtaSettings(), title = "Thank you!"),
        ).apply {
            // These three conditions match the screen, the event and the trait that run feeds
            // before this survey starts.
            conditions = listOf(
                SurveyCondition("screen", null, listOf("checkout"), 0),
                SurveyCondition("event", null, listOf("purchase"), 0),
                SurveyCondition("user_attributes", "plan", listOf("pro"), 0),
            )
        }

        /**
         * Has one point for each type the classic factory draws with its own fragment. Its smiley
         * scale has three answers, and its point ids are not in list order.
         */
        private fun classicSurvey() = survey("classic-rating", ThemeType.CLASSIC, PresentationStyle.FULLSCREEN,
            question(21, QuestionSurveyAnswerType.SINGLE, SurveyPointSingleSettings(), "Yes", "No", title = "Did the order arrive on time?"),
            question(22, QuestionSurveyAnswerType.MULTIPLE, SurveyPointMultipleSettings(), "Speed", "Price", "Choice", title = "What do you like?"),
            question(27, QuestionSurveyAnswerType.SMILEY_SCALE, SurveyPointSmileyScaleSettings(), "Unsatisfied", "Neutral", "Happy",
                title = "How was the packaging?"),
            question(23, QuestionSurveyAnswerType.DATE, SurveyPointDateSettings().rule(Logic.LESS, "2025-01-01", 24), title = "When did it arrive?"),
            SurveyNpsSurveyPoint().apply {
                id = 24; title = "Would you recommend us?"
                settings = SurveyNpsPointSettings().apply { textOnTheLeft = "Never"; textOnTheRight = "Surely"; logic = listOf(Logic(Logic.GREATER, listOf("8"), 25L)) }
            },
            SurveyFormSurveyPoint().apply {
                id = 25; title = "Stay in touch"
                fields = listOf(SurveyFormField(1, "first_name", "Name", true), SurveyFormField(2, "email", "Email", false),
                    SurveyFormField(3, "confirmation", "I agree to be contacted", false))
            },
            cta(26, ButtonCloseCtaSettings(), title = "Thanks!"),
        ).apply { conditions = listOf(SurveyCondition("event", null, listOf("order_rated"), 0), SurveyCondition("platform", null, listOf("android"), 0)) }

        /**
         * Every survey here gets the same settings, a percentage of 100.0 and a progress bar, so
         * the surveys differ only by id, theme, presentation style and points.
         */
        private fun survey(id: String, theme: String, style: String, vararg points: SurveyPoint) = Survey().apply {
            this.id = id
            this.points = points.toList()
            themeSettings = ThemeSettings(theme, style, null)
            settings = SurveySettings().apply { percentage = 100.0; showProgressBar = true }
        }

        /**
         * Null parts are dropped, and content is shown only when it differs from answer: answer
         * "x" with content "x" prints {answer='x'}.
         */
        private fun SurveyAnswer.describe() = listOfNotNull(
            answer?.let { "answer='$it'" }, content?.takeIf { it != answer }?.let { "content='$it'" },
            questionAnswerId?.let { "option=$it" }, answerId?.let { "field=$it" }, ctaSuccess?.let { "cta=$it" },
        ).joinToString(" ", "{", "}")

        private fun feed(what: String, action: () -> Unit) {
            println("targeting: $what")
            action()
            // Idling after each input lets work posted to the main looper run before the next feed
            // or survey start.
            idle()
        }

        private fun step(what: String, action: () -> Unit) {
            // The title view is looked up under the micro id first, then the classic one; when
            // neither is found, the title prints as null.
            val title = (activity.findViewById<TextView>(R.id.fragment_micro_survey_point_title)
                ?: activity.findViewById(R.id.fragment_classic_survey_point_title))?.text
            println("screen shows \"$title\": $what")
            action()
        }

        /**
         * Runs every main-looper task that is due now, without moving the clock.
         */
        private fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * This and the next two helpers delegate to the activity extensions imported from the
         * presentation package.
         */
        private fun press(id: Int) = activity.press(id)

        private fun pressRow(listId: Int, position: Int) = activity.pressRow(listId, position)

        private fun type(id: Int, text: String) = activity.type(id, text)
    }
}

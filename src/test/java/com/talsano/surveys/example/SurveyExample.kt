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
import com.talsano.surveys.entities.survey.questions.cta.CtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormField
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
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
        val result = JUnitCore().run(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        private val ready = mutableListOf<Survey>()

        @Test
        fun run() {
            val container = FrameLayout(activity).apply { id = View.generateViewId() }
            activity.setContentView(container)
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

            targeting.setSurveys(listOf(microSurvey(), classicSurvey()))
            feed("screen 'checkout' entered") { targeting.enterScreen("checkout") }
            feed("event 'purchase'") { targeting.invokeEvent("purchase") }
            feed("trait plan=pro") { targeting.setUserTrait(UserTrait("plan", "pro")) }
            feed("event 'purchase' again") { targeting.invokeEvent("purchase") }
            engine.startSurvey(ready.removeAt(0))
            answerMicroSurvey()

            feed("event 'order_rated'") { targeting.invokeEvent("order_rated") }
            engine.startSurvey(ready.removeAt(0))
            answerClassicSurvey()
        }

        private fun answerMicroSurvey() {
            step("type a text and submit") { type(R.id.view_micro_talsano_text_input_edit, "A red bike"); press(R.id.fragment_micro_default_submit_button) }
            step("tap 'Yes'") { pressRow(R.id.question_adapter, 0) }
            step("tap 'Other', write a comment, submit") {
                pressRow(R.id.question_adapter, 1); type(R.id.view_micro_talsano_text_input_edit, "A podcast"); press(R.id.fragment_micro_default_submit_button)
            }
            step("tick 'Commuting' and 'Sport', submit") {
                pressRow(R.id.multiple_question_recycler, 0); pressRow(R.id.multiple_question_recycler, 2); press(R.id.fragment_micro_default_submit_button)
            }
            step("tap 4 on the scale") { pressRow(R.id.view_micro_numerical_recycler, 3) }
            step("tap the happy smiley") { press(R.id.fragment_micro_smiley_scale_happy) }
            step("tap the fifth star") { pressRow(R.id.view_micro_shape_recycler, 4) }
            step("keep today's date, submit") { press(R.id.fragment_micro_default_submit_button) }
            step("press the link button") {
                press(R.id.fragment_micro_cta_submit_button)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                println("  the app opens ${shadowOf(activity).nextStartedActivity?.dataString}")
            }
            step("press 'Next'") { press(R.id.fragment_micro_cta_submit_button) }
            step("press 'Close'") { press(R.id.fragment_micro_cta_submit_button) }
        }

        private fun answerClassicSurvey() {
            step("tap 'Yes', submit") { pressRow(R.id.options, 0); press(R.id.fragment_classic_default_submit_button) }
            step("tick 'Speed' and 'Price', submit") { pressRow(R.id.options, 0); pressRow(R.id.options, 1); press(R.id.fragment_classic_default_submit_button) }
            step("pick 5 March 2024 in the dialog, submit") {
                press(R.id.fragment_classic_question_date_input_container)
                val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
                dialog.updateDate(2024, 2, 5)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                press(R.id.fragment_classic_default_submit_button)
            }
            step("tap score 9") { press(R.id.talsano_score_9) }
            step("fill the form, tick the confirmation, submit") {
                val form = activity.findViewById<LinearLayout>(R.id.fragment_classic_form_container)
                form.getChildAt(0).findViewById<TextView>(R.id.view_talsano_input_edit).text = "Ada"
                form.getChildAt(1).findViewById<TextView>(R.id.view_talsano_input_edit).text = "ada@example.org"
                (form.getChildAt(2) as CheckBox).isChecked = true
                press(R.id.fragment_classic_default_submit_button)
            }
            step("press 'Close'") { press(R.id.fragment_classic_cta_submit_button) }
        }

        private fun microSurvey() = survey("micro-checkout", ThemeType.MICRO, PresentationStyle.DIALOG,
            question(1, QuestionSurveyAnswerType.TEXT, "What did you buy?", SurveyPointTextSettings(), Logic.CONTAINS, "bike", 2),
            question(2, QuestionSurveyAnswerType.SINGLE, "Was paying easy?", SurveyPointSingleSettings(), Logic.EQUAL, "20", 4, "Yes", "No"),
            question(3, QuestionSurveyAnswerType.SINGLE, "Never shown: 'Yes' above leads past it", SurveyPointSingleSettings(), null, "", null, "A", "B"),
            question(4, QuestionSurveyAnswerType.SINGLE, "How did you find us?", SurveyPointSingleSettings(), null, "", null, "A friend", "Other")
                .apply { answers[1].addingCommentAvailable = true },
            question(5, QuestionSurveyAnswerType.MULTIPLE, "What is your {{answer:1}} for?", SurveyPointMultipleSettings(), Logic.CONTAINS, "52", 6,
                "Commuting", "Shopping", "Sport"),
            question(6, QuestionSurveyAnswerType.NUMERICAL, "How likely are you to ride daily?", SurveyPointNumericalSettings()
                .apply { leftText = "Unlikely"; rightText = "Surely" }, Logic.GREATER, "62", 7, "1", "2", "3", "4", "5"),
            question(7, QuestionSurveyAnswerType.SMILEY_SCALE, "How do you feel about the checkout?", SurveyPointSmileyScaleSettings(), null, "", null,
                "Extremely unsatisfied", "Unsatisfied", "Neutral", "Happy", "Extremely happy"),
            question(8, QuestionSurveyAnswerType.SHAPE, "Rate the delivery", SurveyPointShapeSettings().apply { shape = "stars" }, null, "", null,
                "1", "2", "3", "4", "5"),
            question(9, QuestionSurveyAnswerType.DATE, "When will you ride first?", SurveyPointDateSettings(), Logic.FILLED, "", 10),
            cta(10, "10% off your next helmet", ButtonLinkCtaSettings().apply { link = "https://example.org/helmets"; buttonText = "Get it" }, null),
            cta(11, "One more thing", ButtonNextCtaSettings(), 12),
            cta(12, "Thank you!", ButtonCloseCtaSettings(), null),
        ).apply {
            conditions = listOf(
                SurveyCondition("screen", null, listOf("checkout"), 0),
                SurveyCondition("event", null, listOf("purchase"), 0),
                SurveyCondition("user_attributes", "plan", listOf("pro"), 0),
            )
        }

        private fun classicSurvey() = survey("classic-rating", ThemeType.CLASSIC, PresentationStyle.FULLSCREEN,
            question(21, QuestionSurveyAnswerType.SINGLE, "Did the order arrive on time?", SurveyPointSingleSettings(), null, "", null, "Yes", "No"),
            question(22, QuestionSurveyAnswerType.MULTIPLE, "What do you like?", SurveyPointMultipleSettings(), null, "", null, "Speed", "Price", "Choice"),
            question(23, QuestionSurveyAnswerType.DATE, "When did it arrive?", SurveyPointDateSettings(), Logic.LESS, "2025-01-01", 24),
            SurveyNpsSurveyPoint().apply {
                id = 24; title = "Would you recommend us?"
                settings = SurveyNpsPointSettings().apply { textOnTheLeft = "Never"; textOnTheRight = "Surely"; logic = listOf(Logic(Logic.GREATER, listOf("8"), 25L)) }
            },
            SurveyFormSurveyPoint().apply {
                id = 25; title = "Stay in touch"
                fields = listOf(SurveyFormField(1, "first_name", "Name", true), SurveyFormField(2, "email", "Email", false),
                    SurveyFormField(3, "confirmation", "I agree to be contacted", false))
            },
            cta(26, "Thanks!", ButtonCloseCtaSettings(), null),
        ).apply { conditions = listOf(SurveyCondition("event", null, listOf("order_rated"), 0), SurveyCondition("platform", null, listOf("android"), 0)) }

        private fun survey(id: String, theme: String, style: String, vararg points: SurveyPoint) = Survey().apply {
            this.id = id
            this.points = points.toList()
            themeSettings = ThemeSettings(theme, style, null)
            settings = SurveySettings().apply { percentage = 100.0; showProgressBar = true }
        }

        private fun question(id: Long, type: String, title: String, settings: SurveyPointQuestionSettings,
                             operator: String?, value: String, next: Long?, vararg answers: String) = SurveyQuestionSurveyPoint().apply {
            this.id = id
            this.title = title
            this.type = type
            this.settings = settings.apply { if (operator != null) logic = listOf(Logic(operator, listOf(value), next)) }
            this.answers = answers.mapIndexed { i, text -> QuestionPointAnswer(id * 10 + i, text) }
        }

        private fun cta(id: Long, title: String, settings: CtaSettings, next: Long?) = SurveyCtaSurveyPoint().apply {
            this.id = id
            this.title = title
            ctaSettings = settings
            nextSurveyPointId = next
        }

        private fun SurveyAnswer.describe() = listOfNotNull(
            answer?.let { "answer='$it'" }, content?.takeIf { it != answer }?.let { "content='$it'" },
            questionAnswerId?.let { "option=$it" }, answerId?.let { "field=$it" }, ctaSuccess?.let { "cta=$it" },
        ).joinToString(" ", "{", "}")

        private fun feed(what: String, action: () -> Unit) {
            println("targeting: $what")
            action()
            idle()
        }

        private fun step(what: String, action: () -> Unit) {
            val title = (activity.findViewById<TextView>(R.id.fragment_micro_survey_point_title)
                ?: activity.findViewById(R.id.fragment_classic_survey_point_title))?.text
            println("screen shows \"$title\": $what")
            action()
        }

        private fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Presses a view, past the debounce interval of the previous press. */
        private fun press(id: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(id).performClick()
            idle()
        }

        private fun pressRow(listId: Int, position: Int) {
            val list = activity.findViewById<RecyclerView>(listId)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }

        private fun type(id: Int, text: String) {
            activity.findViewById<TextView>(id).text = text
            idle()
        }
    }
}

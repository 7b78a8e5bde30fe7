/*
 * Gives the presentation tests one place to stand up a survey and act on it. SurveyHost builds a
 * Survey from the given points and starts it in a DisplayEngine inside a fresh activity. It
 * records the listener's answers, close result and footer clicks in public fields that tests read
 * afterwards. The top-level press, pressRow and type helpers work on any activity and always drain
 * the main looper afterwards, so fragment changes and posted work have run before a test asserts.
 * question, rule and cta build points with ids and defaults that tests can predict.
 */
package com.talsano.surveys.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveySettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.CtaSettings
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.Logic
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.TalsanoSessionStore
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Hosts a survey the way an embedding app does: an AppCompat activity with a container view and
 * the SDK's DisplayEngine showing the points in it; records what reaches the engine's listener.
 */
class SurveyHost(theme: String, style: String, vararg points: SurveyPoint, showProgressBar: Boolean = false) {
    /**
     * Robolectric's setup takes the activity through create, start and resume, so fragments can be
     * committed into it straight away.
     */
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val actions = mutableListOf<SurveyAnswerAction>()
    /**
     * Stays null until the engine reports a close, then holds true for a completed survey and
     * false for one closed early.
     */
    var closed: Boolean? = null
    var footerClicks = 0
    /**
     * Declared before the init block, so the survey and the recording fields exist before
     * startSurvey can call the listener.
     */
    val survey = Survey().apply {
        id = "survey"
        this.points = points.toList()
        themeSettings = ThemeSettings(theme, style, null)
        settings = SurveySettings().apply { this.showProgressBar = showProgressBar }
    }
    val engine: DisplayEngine

    init {
        // The container needs an id because the engine is handed the id rather than the view;
        // generateViewId keeps it from clashing with ids from the layouts.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        engine = DisplayEngine(activity, container.id, TalsanoSessionStore(), Logger(), object : DisplayEngine.Listener {
            override fun onAnswer(action: SurveyAnswerAction, nextPoint: SurveyPoint?) {
                actions += action
            }

            override fun onSurveyClosed(survey: Survey, completed: Boolean) {
                closed = completed
            }

            override fun onFooterClick(activity: Activity?) {
                footerClicks++
            }
        })
        // Idling after startSurvey lets the engine's fragment transaction and any posted work run,
        // so the first point's views can be found when the constructor returns.
        engine.startSurvey(survey)
        idle()
    }

    /**
     * Throws NoSuchElementException while no answer has been recorded.
     */
    val last: SurveyAnswerAction get() = actions.last()

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws a NullPointerException instead of returning null when no view in the activity has the
     * id.
     */
    fun <V : View> view(id: Int): V = activity.findViewById<V>(id)!!

    fun press(id: Int) = activity.press(id)

    fun pressRow(listId: Int, position: Int) = activity.pressRow(listId, position)

    fun type(id: Int, text: String) = activity.type(id, text)
}

/** Presses a view, past the debounce interval of the previous press. */
fun Activity.press(id: Int) {
    // Advancing the clock by one second first keeps two presses in a row from falling within one
    // debounce interval; idling afterwards runs whatever the click posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Presses the row at the position of a list with this id, laying the list out first. */
fun Activity.pressRow(listId: Int, position: Int) {
    val list = findViewById<RecyclerView>(listId)
    // Without a measure and layout pass the RecyclerView binds no rows, and
    // findViewHolderForAdapterPosition returns null. Measuring exactly 1080 wide and up to 4000
    // tall lays out as many rows as fit.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.type(id: Int, text: String) {
    // Setting the text directly fires the field's TextWatchers as typing would, and idling then
    // runs anything they posted.
    findViewById<TextView>(id).text = text
    shadowOf(Looper.getMainLooper()).idle()
}

fun question(id: Long, type: String, settings: SurveyPointQuestionSettings, vararg answers: String, title: String = "Q$id") =
    SurveyQuestionSurveyPoint().apply {
        this.id = id
        this.title = title
        this.type = type
        this.settings = settings
        // Answer ids are the point id times ten plus the answer's index, so question 3 with
        // answers a and b gets ids 30 and 31.
        this.answers = answers.mapIndexed { i, text -> QuestionPointAnswer(id * 10 + i, text) }
    }

/**
 * Replaces any existing logic with this one rule and returns the same settings object, so it can
 * be chained inside a question(...) call.
 */
fun <S : SurveyPointQuestionSettings> S.rule(operator: String, value: String, next: Long): S = apply {
    logic = listOf(Logic(operator, listOf(value), next))
}

fun cta(id: Long, settings: CtaSettings, next: Long? = null, title: String = "CTA $id") = SurveyCtaSurveyPoint().apply {
    this.id = id
    this.title = title
    ctaSettings = settings
    // Defaults to null, so no explicit next point is set unless one is given.
    nextSurveyPointId = next
}

/*
 * startSurvey stores the survey and shows its first point; displayPoint builds a displayer for the
 * point's type and a theme fragment, and swaps that fragment into the container. The fragments
 * report answers to onAnswerAction, which stores them, tells the listener and moves on;
 * surveyClosed or the last answer reach finish, which clears the state and removes the fragment.
 * The theme getters read the current survey live and fall back to micro defaults when none runs.
 */
package com.talsano.surveys.presentation.base

import android.app.Activity
import android.graphics.Color
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ClassicColorScheme
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest
import com.talsano.surveys.infrastructure.storage.interfaces.AnswersStore
import com.talsano.surveys.presentation.cta.ClassicCtaSubmitFragment
import com.talsano.surveys.presentation.cta.ClassicEmptyCtaContentFragment
import com.talsano.surveys.presentation.cta.CtaDisplayer
import com.talsano.surveys.presentation.cta.MicroCtaSubmitFragment
import com.talsano.surveys.presentation.cta.MicroEmptyCtaContentFragment
import com.talsano.surveys.presentation.form.FormDisplayer
import com.talsano.surveys.presentation.nps.NpsDisplayer
import com.talsano.surveys.presentation.question.date.QuestionDateDisplayer
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleDisplayer
import com.talsano.surveys.presentation.question.numerical.QuestionNumericalDisplayer
import com.talsano.surveys.presentation.question.shape.QuestionShapeDisplayer
import com.talsano.surveys.presentation.question.single.QuestionSingleDisplayer
import com.talsano.surveys.presentation.question.smileyscale.SmileyScaleDisplayer
import com.talsano.surveys.presentation.question.text.QuestionTextDisplayer
import com.talsano.surveys.surveys.PresentationStyle
import com.talsano.surveys.surveys.QuestionSurveyAnswerType
import com.talsano.surveys.surveys.ThemeType

/**
 * Runs one survey in an activity: shows its points one at a time in the container view, saves
 * each answer, and goes on to the point the answer's logic names (or the following one) until the
 * survey ends or is closed.
 */
class DisplayEngine internal constructor(
    private val activity: FragmentActivity,
    @IdRes private val containerId: Int,
    private val answersStore: AnswersStore,
    private val logger: Logger,
    private val listener: Listener?,
) {
    /** What the embedding app learns about the survey it started. */
    interface Listener {
        /** An answer was given; nextPoint is the point shown next, null when the survey ends. */
        fun onAnswer(action: SurveyAnswerAction, nextPoint: SurveyPoint?)

        /** The survey ended: completed after its last answer, or closed by the user. */
        fun onSurveyClosed(survey: Survey, completed: Boolean)

        /** The user tapped the "powered by" footer of the survey's screen. */
        fun onFooterClick(activity: Activity?) {}
    }

    /**
     * Shared by the point fragments through the engine; the text recalling manager reads the same
     * answers store that this engine writes to.
     */
    val surveyLogic = SurveyLogic()
    val textRecallingManager = TextRecallingManager(answersStore)
    val imageLoader = ImageLoader(logger)

    /**
     * Null before startSurvey and after finish; onAnswerAction and surveyClosed then do nothing.
     */
    var currentSurvey: Survey? = null
        private set

    val themeType: String
        get() = currentSurvey?.themeSettings?.type ?: ThemeType.MICRO

    val isSurveyFullScreen: Boolean
        get() = currentSurvey?.themeSettings?.presentationStyle == PresentationStyle.FULLSCREEN

    /**
     * A scheme from the settings is returned as it is; only a missing one is replaced, by the
     * default whose class fits themeType.
     */
    val colorScheme: ColorScheme
        get() = currentSurvey?.themeSettings?.colorScheme
            ?: if (themeType == ThemeType.CLASSIC) DEFAULT_CLASSIC else DEFAULT_MICRO

    fun shouldHideFooter(): Boolean = currentSurvey?.themeSettings?.hideFooter == true

    fun startSurvey(survey: Survey) {
        currentSurvey = survey
        val first = survey.points.firstOrNull()
        // A survey without points ends at once and is reported to the listener as completed,
        // without any screen shown.
        if (first == null) finish(survey, true) else displayPoint(first)
    }

    /** Share of the survey's points before this one, in percent (0 for the first point). */
    fun getSurveyProgressInPercents(surveyPoint: SurveyPoint): Int {
        val points = currentSurvey?.points ?: return 0
        val index = points.indexOfFirst { it.id == surveyPoint.id }
        // Integer division, so the value rounds down and never reaches 100: the third of four
        // points gives 2 * 100 / 4 = 50, the last of three gives 2 * 100 / 3 = 66. A point not in
        // the survey gives 0.
        return if (index < 0 || points.isEmpty()) 0 else index * 100 / points.size
    }

    /** Saves the answers, then shows the next point or ends the survey. */
    fun onAnswerAction(action: SurveyAnswerAction) {
        val survey = currentSurvey ?: return
        val next = resolveNextPoint(survey, action)
        // Saved before the next point is displayed, so that point's recalled tags can already use
        // this answer.
        answersStore.saveAnswer(AnsweredSurveyStatusRequest(action.surveyPointId, action.answers))
        listener?.onAnswer(action, next)
        if (next == null) finish(survey, true) else displayPoint(next)
    }

    fun onFooterClick(activity: Activity?) {
        logger.log("Footer of survey ${currentSurvey?.id} tapped")
        listener?.onFooterClick(activity)
    }

    fun surveyClosed() {
        // Reported as not completed; finish sets currentSurvey to null, so a second close does
        // nothing.
        currentSurvey?.let { finish(it, false) }
    }

    fun createCtaContentFragment(): ContentFragment<*> =
        if (themeType == ThemeType.CLASSIC) ClassicEmptyCtaContentFragment() else MicroEmptyCtaContentFragment()

    /**
     * Chooses by the scheme's class rather than by themeType; only the micro variant takes the
     * footer setting.
     */
    fun createCtaSubmitFragment(point: SurveyCtaSurveyPoint, colorScheme: ColorScheme, message: String?): SubmitFragment<*> =
        if (colorScheme is ClassicColorScheme) ClassicCtaSubmitFragment.newInstance(point, message)
        else MicroCtaSubmitFragment.Factory.newInstance(point, message, shouldHideFooter())

    private fun resolveNextPoint(survey: Survey, action: SurveyAnswerAction): SurveyPoint? {
        val points = survey.points
        val nextId = action.nextSurveyPointId
        // An explicit id is searched among all points, so logic can jump forward or back; with no
        // match the result is null.
        if (nextId != null) return points.firstOrNull { it.id == nextId }
        val index = points.indexOfFirst { it.id == action.surveyPointId }
        // Without an id the following point is taken; after the last point, or for an id not in
        // the list, the result is null.
        return if (index < 0) null else points.getOrNull(index + 1)
    }

    private fun displayPoint(point: SurveyPoint) {
        val displayer = createDisplayer(point)
        if (displayer == null) {
            // A point type without screens in this SDK is passed over.
            logger.log("Survey point ${point.id} has no display; it is skipped")
            // The skipped point is handled as answered with an empty list: saved, reported to the
            // listener, then followed by its next point; a run of such points recurses once per
            // point.
            onAnswerAction(SurveyAnswerAction(emptyList(), null, point.id))
            return
        }
        val fragment = if (themeType == ThemeType.CLASSIC) ClassicSurveyPointFragment() else MicroSurveyPointFragment()
        // commitNow runs the fragment's creation before it returns, and its onViewCreated uses the
        // engine and the displayer, so both are set beforehand.
        fragment.displayEngine = this
        fragment.displayer = displayer
        // replace removes the previous point's fragment from the container in the same
        // transaction.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commitNow()
    }

    /**
     * Returns null for any other point class or question type, and displayPoint then skips the
     * point.
     */
    private fun createDisplayer(point: SurveyPoint): SurveyPointDisplayer<*>? = when (point) {
        is SurveyCtaSurveyPoint -> CtaDisplayer(point, this)
        is SurveyFormSurveyPoint -> FormDisplayer(point, this)
        is SurveyNpsSurveyPoint -> NpsDisplayer(point, this)
        is SurveyQuestionSurveyPoint -> when (point.type) {
            QuestionSurveyAnswerType.TEXT -> QuestionTextDisplayer(point, this)
            QuestionSurveyAnswerType.SINGLE -> QuestionSingleDisplayer(point, this)
            QuestionSurveyAnswerType.MULTIPLE -> QuestionMultipleDisplayer(point, this)
            QuestionSurveyAnswerType.NUMERICAL -> QuestionNumericalDisplayer(point, this)
            QuestionSurveyAnswerType.SMILEY_SCALE -> SmileyScaleDisplayer(point, this)
            QuestionSurveyAnswerType.SHAPE -> QuestionShapeDisplayer(point, this)
            QuestionSurveyAnswerType.DATE -> QuestionDateDisplayer(point, this)
            else -> null
        }
        else -> null
    }

    private fun finish(survey: Survey, completed: Boolean) {
        // Cleared before the listener runs, so inside onSurveyClosed the engine already reports no
        // survey and can start another.
        currentSurvey = null
        // Whatever fragment sits in the container is removed; with none there, only the listener
        // is called.
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(containerId)
        if (fragment != null) {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        listener?.onSurveyClosed(survey, completed)
    }

    private companion object {
        /**
         * Used only when a survey's settings carry no colour scheme; the arguments follow each
         * constructor's parameter order.
         */
        val DEFAULT_MICRO = MicroColorScheme(Color.parseColor("#1B5E20"), Color.parseColor("#212121"), Color.WHITE, Color.parseColor("#1565C0"))
        val DEFAULT_CLASSIC = ClassicColorScheme(
            Color.parseColor("#1565C0"), Color.WHITE, Color.parseColor("#212121"),
            Color.parseColor("#616161"), Color.WHITE, Color.parseColor("#EEEEEE"),
        )
    }
}

/*
 * Checks when the TargetingEngine declares a survey ready to show. Surveys are handed over with
 * setSurveys, and screen visits, user traits and events are fed in afterwards. The engine reports
 * a ready survey through its callback on the main looper, so each check idles the looper before
 * reading the collected ids. One TalsanoSessionStore is shared by every engine a test creates,
 * which lets a sampling draw made by one engine be read back or honoured by the next. The last
 * test drives ScreenConditionToggle on its own, with a Timer that records its tasks instead of
 * running them.
 */
package com.talsano.surveys.targeting

import android.os.Looper
import com.talsano.surveys.TargetingEngine
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyCondition
import com.talsano.surveys.entities.survey.SurveySettings
import com.talsano.surveys.helpers.LocaleProvider
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.storage.TalsanoSessionStore
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.ifRecurringApplies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@RunWith(RobolectricTestRunner::class)
class TargetingEngineTest {
    /**
     * Each test gets its own store and ready list, because JUnit creates a new instance of the
     * class for every test.
     */
    private val store = TalsanoSessionStore()
    private val ready = mutableListOf<String>()

    /**
     * The callback only records the ready survey's id; nothing is shown.
     */
    private fun engine() = TargetingEngine(LocaleProvider(RuntimeEnvironment.getApplication()), Logger(), store) { ready += it.id }

    private fun survey(id: String, percentage: Double? = 100.0, recurring: Boolean = false, vararg conditions: SurveyCondition) =
        Survey().apply {
            this.id = id
            settings = SurveySettings().apply { this.percentage = percentage; this.recurring = recurring; recurringPeriod = 3600 }
            this.conditions = conditions.toList()
        }

    private fun readyAfterIdle(): List<String> {
        // Ready callbacks are posted to the main looper, so they reach ready only after the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return ready.toList()
    }

    @Test
    fun everyConditionKindMustPassBeforeTheSurveyIsReady() {
        val engine = engine()
        // The platform and locale conditions are matched against Android and Robolectric's default
        // English locale.
        engine.setSurveys(listOf(survey("s1", 100.0, false,
            SurveyCondition("platform", null, listOf("ios", "android"), 0),
            SurveyCondition("locale", null, listOf("English"), 0),
            SurveyCondition("screen", null, listOf("checkout"), 0),
            SurveyCondition("user_attributes", "plan", listOf("pro", "team"), 0),
            SurveyCondition("known_user", null, listOf(true), 0),
            SurveyCondition("event", null, listOf("purchase"), 0))))

        engine.enterScreen("checkout")
        engine.setUserTrait(UserTrait("plan", "team"))
        engine.invokeEvent("purchase")
        // The screen, trait and event are in place, but no user id is set yet, so the known_user
        // condition still fails.
        assertEquals(emptyList<String>(), readyAfterIdle())

        engine.setUserTrait(UserTrait("user_id", "42"))
        assertEquals(emptyList<String>(), readyAfterIdle()) // the event counted for one check only
        engine.invokeEvent("purchase")
        // Only an event that arrives after all the other conditions hold makes the survey ready.
        assertEquals(listOf("s1"), readyAfterIdle())
    }

    @Test
    fun leavingTheScreenOrAnotherPlatformOrLocaleKeepsTheSurveyBack() {
        val engine = engine()
        engine.setSurveys(listOf(
            survey("screen", 100.0, false, SurveyCondition("screen", null, listOf("home"), 0), SurveyCondition("event", null, listOf("go"), 0)),
            survey("ios", 100.0, false, SurveyCondition("platform", null, listOf("ios"), 0)),
            survey("fr", 100.0, false, SurveyCondition("locale", null, listOf("fr", "French"), 0)),
            survey("anonymous", 100.0, false, SurveyCondition("known_user", null, listOf(false), 0), SurveyCondition("event", null, listOf("go"), 0))))
        engine.enterScreen("home")
        engine.leaveScreen("home")
        engine.setUserTrait(UserTrait("user_id", "7"))
        // Each survey is held back by one thing: screen by leaving home before the event,
        // anonymous by the user id, ios by running on Android, and fr by the English locale.
        engine.invokeEvent("go")
        assertEquals(emptyList<String>(), readyAfterIdle())
        engine.enterScreen("home")
        engine.invokeEvent("go")
        // Back on home, the event now meets screen's conditions, while the other surveys stay
        // blocked.
        assertEquals(listOf("screen"), readyAfterIdle())
    }

    @Test
    fun aSurveyShowsOnceUnlessItRecursAfterItsPeriod() {
        val engine = engine()
        val event = SurveyCondition("event", null, listOf("tap"), 0)
        engine.setSurveys(listOf(survey("once", 100.0, false, event), survey("recurring", 100.0, true, event)))
        engine.invokeEvent("tap")
        engine.invokeEvent("tap")
        // Each survey is reported only once, because the second tap falls within the recurring
        // survey's period.
        assertEquals(listOf("once", "recurring"), readyAfterIdle())

        val recurring = survey("r", recurring = true)
        // A recurring survey that was never shown before applies.
        assertTrue(ifRecurringApplies(recurring, null))
        // With a period of 3600 seconds, a last show 3601 seconds ago applies again, and one 3599
        // seconds ago does not.
        assertTrue(ifRecurringApplies(recurring, Date(System.currentTimeMillis() - 3601_000)))
        assertFalse(ifRecurringApplies(recurring, Date(System.currentTimeMillis() - 3599_000)))
    }

    @Test
    fun theSamplingDrawIsKeptAndAMissingPercentageNeverShows() {
        // A percentage of 0 fails the sampling draw and the failure is stored. A null percentage
        // stores no draw at all, and the survey never shows.
        engine().setSurveys(listOf(survey("zero", 0.0), survey("none", null)))
        assertEquals(true, store.getCacheFor("zero").samplingFailed)
        assertEquals(null, store.getCacheFor("none").samplingFailed)

        // the stored failure outlives a new percentage
        engine().setSurveys(listOf(survey("zero", 100.0), survey("full", 100.0)))
        // A second engine on the same store skips zero despite its new 100 percentage, while full,
        // which has no conditions, is ready at once.
        assertEquals(listOf("full"), readyAfterIdle())
        // A passed draw is stored as false.
        assertEquals(false, store.getCacheFor("full").samplingFailed)
    }

    @Test
    fun aScreenConditionPassesAfterItsDelayUnlessTheScreenIsLeftFirst() {
        val tasks = mutableListOf<Pair<TimerTask, Long>>()
        // Records each scheduled task and its delay but schedules it an hour ahead, so it never
        // fires during the test and is run by hand instead.
        val timer = object : Timer(true) {
            override fun schedule(task: TimerTask, delay: Long) {
                tasks += task to delay
                super.schedule(task, 3_600_000) // pending until the test runs it
            }
        }
        val screens = CurrentScreensStore()
        var toggled = 0
        // A delay of 2 means two seconds: both scheduled checks wait 2000 ms.
        val toggle = ScreenConditionToggle(setOf(ScreenCondition("cart")), 2, timer, screens.observeCurrentScreens(), ConditionToggle.Listener { toggled++ })
        screens.userEntersScreen("cart")
        screens.userLeavesScreen("cart")
        // cancel() returns false for a task that is already cancelled, which shows that leaving
        // the screen cancelled it.
        assertFalse(tasks[0].first.cancel()) // leaving had cancelled the pending check
        screens.userEntersScreen("cart")
        assertEquals(listOf(2000L, 2000L), tasks.map { it.second }) // the next visit waits the whole delay again
        assertFalse(toggle.conditionPassed)
        // Running the pending check by hand is what flips the condition and notifies the listener
        // exactly once.
        tasks[1].first.run()
        assertTrue(toggle.conditionPassed)
        assertEquals(1, toggled)
        // Stops the timer's daemon thread and drops the hour-long pending task.
        timer.cancel()
    }
}

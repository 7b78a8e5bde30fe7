/*
 * Turns a set of screen conditions into a toggle that passes once the user has stayed on one of
 * those screens for delayInSeconds. It subscribes to the screen observable when constructed. Each
 * notification that carries an invoked screen resets the passed flag and re-evaluates every
 * condition. A condition either resets its entry time because its screen was left, passes at once,
 * or schedules a timer task for the time left. Passing sets conditionPassed and notifies the
 * listener. clear unsubscribes and cancels all pending tasks.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.helpers.Observable
import java.util.Timer
import java.util.TimerTask

internal class ScreenConditionToggle(
    private val screenConditions: Set<ScreenCondition>,
    private val delayInSeconds: Int,

    private val timer: Timer,
    private val screenObservable: Observable<CurrentScreensState>,
    listener: ConditionToggle.Listener
) : ConditionToggle(listener), Observable.Observer<CurrentScreensState> {

    init {
        screenObservable.addObserver(this)
    }

    private fun updateCondition(state: CurrentScreensState, condition: ScreenCondition) {
        // Any earlier pending task is dropped first, so at most one task per condition is pending.
        condition.cancelTask()
        val currentScreens = HashSet(state.currentScreens)

        if (!currentScreens.contains(condition.screenName)) {
            // Leaving the screen forgets the entry time, so a later entry waits the full delay
            // again.
            condition.resetFirstEntryTimestamp()
            return
        }

        // A zero delay passes at once and records no entry time.
        if (delayInSeconds == 0) {
            onConditionPassed()
            return
        }

        val ts = System.currentTimeMillis()
        val delayInMs = delayInSeconds * 1000L
        // The time left is computed before the entry is recorded. On a first entry, entryTs is 0,
        // so the full delay is used; for example, 3 s gives 3000 ms. On later updates while still
        // on the screen, the time already spent there is subtracted.
        val remainingDelay = condition.calculateRemainingTime(delayInMs, ts)
        condition.updateEntryTimeIfShould(ts)

        // The delay has already run out while the user stayed on the screen, so the condition
        // passes without scheduling.
        if (remainingDelay <= 0L) {
            onConditionPassed()
            return
        }

        val task = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's thread once the remaining delay has elapsed.
                onConditionPassed()
            }
        }

        // Kept on the condition so the next update or clear can cancel it.
        condition.timerTask = task
        timer.schedule(task, remainingDelay)
    }

    private fun onConditionPassed() {
        conditionPassed = true
        listener.onConditionToggled()
    }

    @Synchronized
    override fun clear() {
        conditionPassed = false
        // After this call, screen changes no longer reach this toggle.
        screenObservable.removeObserver(this)
        for (condition in screenConditions) {
            condition.resetFirstEntryTimestamp()
            condition.cancelTask()
        }
    }

    /**
     * The listener is not part of equality or the hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScreenConditionToggle

        if (screenConditions != other.screenConditions) return false
        if (delayInSeconds != other.delayInSeconds) return false
        if (timer != other.timer) return false
        if (screenObservable != other.screenObservable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenConditions.hashCode()
        result = 31 * result + delayInSeconds
        result = 31 * result + timer.hashCode()
        result = 31 * result + screenObservable.hashCode()
        return result
    }

    @Synchronized
    override fun update(arg: CurrentScreensState) {
        // Notifications from clear carry no invoked screen and are ignored, leaving the passed
        // flag and timers untouched.
        if (arg.invokedScreen == null) {
            return
        }
        // Reset before re-evaluating, so the toggle counts as passed only if a condition passes
        // again, now or later through its timer.
        conditionPassed = false

        for (condition in screenConditions) {
            updateCondition(arg, condition)
        }
    }
}

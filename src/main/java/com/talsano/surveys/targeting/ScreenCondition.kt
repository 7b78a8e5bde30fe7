/*
 * Per-screen state for a delayed screen condition: the screen name, its pending timer task and the
 * time the user first entered that screen. ScreenConditionToggle records the entry time, asks how
 * much time is left, and cancels the task or resets the entry time when needed. An entryTs of 0
 * means no entry is recorded.
 */
package com.talsano.surveys.targeting

import java.util.TimerTask

internal class ScreenCondition(
    val screenName: String,
    var timerTask: TimerTask? = null
) {

    var entryTs = 0L
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScreenCondition

        if (screenName != other.screenName) return false
        if (timerTask != other.timerTask) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenName.hashCode()
        result = 31 * result + (timerTask?.hashCode() ?: 0)
        return result
    }

    fun updateEntryTimeIfShould(currentTs: Long) {
        // Only the first entry is kept, so repeated updates while on the screen do not restart the
        // countdown.
        if (entryTs == 0L) {
            entryTs = currentTs
        }
    }

    fun calculateRemainingTime(
        baseDelayInMs: Long,
        currentTs: Long
    ): Long {
        return if (entryTs != 0L) {
            // For example, a 5000 ms delay, entry at 1000 and now 3000 leave 3000 ms. The result
            // goes negative once the delay has passed.
            baseDelayInMs - (currentTs - entryTs)
        } else {
            baseDelayInMs
        }
    }

    fun cancelTask() {
        timerTask?.cancel()
    }

    fun resetFirstEntryTimestamp() {
        entryTs = 0L
    }
}

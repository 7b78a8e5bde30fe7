/*
 * Decides whether the device has been still long enough. It records the time of each significant
 * move reported through its listener, and check() compares the time elapsed since then with
 * delayAfterMove. Moves are recorded only while the listener is registered, that is between
 * onResume and onPause.
 */
package io.gallero.sdk.ui.view.interactor

import android.content.Context
import android.os.SystemClock
import io.gallero.sdk.camera.autosnapping.SignificantMoveCatcher
import io.gallero.sdk.camera.autosnapping.SignificantMoveListener

class ShakePauseController(context: Context) {

    private val moveCatcher = SignificantMoveCatcher(context.applicationContext)

    /**
     * Starts at construction time, so with a positive delayAfterMove, check() stays false for that
     * long after creation. elapsedRealtime is monotonic and unaffected by wall-clock changes.
     */
    private var lastSignificantMove: Long = SystemClock.elapsedRealtime()
    private val moveListener: SignificantMoveListener = object : SignificantMoveListener {

        private var moveThreshold: Float = 0.6f

        override fun getMoveThreshold(): Float {
            return moveThreshold
        }

        override fun onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime()
        }

        override fun setMoveThreshold(moveThreshold: Float) {
            this.moveThreshold = moveThreshold
        }

    }

    /**
     * Milliseconds. With a move at 10000 and a delay of 500, check() is false at 10500 and true at
     * 10501, because the comparison is strict.
     */
    var delayAfterMove: Long = 0

    var isEnabled: Boolean = true

    /**
     * True when disabled or when more than [delayAfterMove] ms have passed since the last significant move.
     */
    fun check(): Boolean {
        return !isEnabled || SystemClock.elapsedRealtime() - lastSignificantMove > delayAfterMove
    }

    fun onPause() {
        // After this call, moves are no longer recorded, so check() can turn true even while the
        // device is shaking.
        moveCatcher.unregisterSignificantMoveListener(moveListener)
    }

    fun onResume() {
        moveCatcher.registerSignificantMoveListener(moveListener)
    }
}

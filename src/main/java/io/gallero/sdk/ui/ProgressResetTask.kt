/*
 * Posted when progressAnimator ends; clears auto-snap state and redraws only when progress passed
 * 900.
 */
package io.gallero.sdk.ui

class ProgressResetTask(@JvmField val view: PolygonView) : Runnable {
    override fun run() {
        if (view.autoSnapProgress > PolygonView.AUTO_SNAP_START_PROGRESS) {
            view.autoSnapActive = false
            view.autoSnapProgress = 0
            view.invalidate()
        }
    }
}

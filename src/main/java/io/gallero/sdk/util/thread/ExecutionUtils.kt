/*
 * Guards code that must run on the main thread by comparing the current looper with the main
 * looper.
 */
package io.gallero.sdk.util.thread

import android.os.Looper

object ExecutionUtils {
    /**
     * Throws when called off the main thread.
     */
    @JvmStatic
    fun ensureMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "This method must be called on the main thread." }
    }
}

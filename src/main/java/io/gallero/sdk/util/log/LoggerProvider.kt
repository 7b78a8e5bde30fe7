/*
 * Hands the same logger to every caller, and that logger checks one switch on every call. Enabling
 * or disabling therefore also affects loggers that were handed out earlier.
 */
package io.gallero.sdk.util.log

import android.util.Log

/**
 * Hands out the SDK logger. Logging is off until [enable] switches it on (GalleroSDKInitializer.withLogging).
 */
object LoggerProvider {

    /**
     * Volatile, so a change made on one thread is seen by logging calls on other threads.
     */
    @Volatile
    private var enabled = false

    private val androidLogger = object : Logger {
        override fun d(tag: String, msg: String) {
            if (enabled) Log.d(tag, msg)
        }

        override fun w(tag: String, msg: String) {
            if (enabled) Log.w(tag, msg)
        }

        override fun e(tag: String, msg: String) {
            if (enabled) Log.e(tag, msg)
        }

        override fun logException(e: Throwable) {
            // An exception without a message is logged under its class name.
            if (enabled) Log.e("GalleroSDK", e.message ?: e.javaClass.name, e)
        }

        override fun logMethod() {
            if (enabled) {
                // Index 1 of a fresh stack trace is the method that called logMethod; if the trace
                // is shorter, both parts print as null.
                val caller = Throwable().stackTrace.getOrNull(1)
                Log.d("GalleroSDK", "${caller?.className}.${caller?.methodName}")
            }
        }
    }

    @JvmStatic
    fun getLogger(): Logger = androidLogger

    @JvmStatic
    fun enable(enabled: Boolean) {
        this.enabled = enabled
    }
}

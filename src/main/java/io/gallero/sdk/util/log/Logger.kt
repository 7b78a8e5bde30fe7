/*
 * The logging contract the SDK's code writes to: tagged debug, warning and error messages, plus
 * logging of exceptions and callers.
 */
package io.gallero.sdk.util.log

/**
 * Logging facade of the SDK.
 */
interface Logger {
    fun d(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun e(tag: String, msg: String)
    fun logException(e: Throwable)

    /**
     * Logs the name of the calling method.
     */
    fun logMethod()
}

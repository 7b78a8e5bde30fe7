/*
 * Records which items are currently being processed; start and finish report whether the set
 * actually changed, under the instance lock.
 */
package io.gallero.sdk.docprocessing

/**
 * Tracks which items are being processed.
 */
class ProcessorMonitor<T> {
    private val running = mutableSetOf<T>()

    @Synchronized
    fun start(item: T) = running.add(item)

    @Synchronized
    fun finish(item: T) = running.remove(item)

    @Synchronized
    fun isRunning(item: T) = item in running
}

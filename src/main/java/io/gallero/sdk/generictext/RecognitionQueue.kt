/*
 * Keeps a synchronized sliding window of recent texts and reports how often the newest one occurs
 * in it.
 */
package io.gallero.sdk.generictext

/**
 * The texts read on the last frames: a text counts as settled once it was read on the required
 * number of them.
 */
internal class RecognitionQueue {
    private val texts = ArrayDeque<String>()

    @Synchronized
    fun add(text: String, maximumFrames: Int): Int {
        texts.addLast(text)
        // A maximum below 1 is treated as 1, so the newest text always stays.
        while (texts.size > maximumFrames.coerceAtLeast(1)) texts.removeFirst()
        return texts.count { it == text }
    }

    @Synchronized
    fun clear() = texts.clear()
}

/*
 * RouterImpl sends events through a shared flow with no replay and room for 16 buffered events. An
 * event emitted while nobody collects is dropped. emit suspends only when collectors fall 16
 * events behind.
 */
package io.gallero.sdk.ui.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands one-shot navigation events from a view model to the screen that collects them. */
interface Router {
    val navEvents: SharedFlow<Event>

    suspend fun <T : Event> navigate(event: T)
}

class RouterImpl : Router {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    override val navEvents: SharedFlow<Event> = events.asSharedFlow()

    override suspend fun <T : Event> navigate(event: T) {
        events.emit(event)
    }
}

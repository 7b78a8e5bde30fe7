// Stand-in (camera device): the result a frame handler hands to its result handlers.
package io.gallero.sdk.camera

sealed class FrameHandlerResult<out T, out E> {
    data class Success<out T, out E>(val value: T) : FrameHandlerResult<T, E>()
    data class Failure<out T, out E>(val error: E) : FrameHandlerResult<T, E>()
}

/** Receives the results of a frame handler; true when the result was consumed. */
fun interface BaseResultHandler<T, E> {
    fun handle(result: FrameHandlerResult<T, E>): Boolean
}

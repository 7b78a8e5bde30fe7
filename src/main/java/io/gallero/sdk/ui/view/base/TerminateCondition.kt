/*
 * Returning true makes onCreateInternal finish the screen with code 502 before any injection.
 */
package io.gallero.sdk.ui.view.base

/** Tells a screen at its start that it must end at once (e.g. the SDK is not initialised). */
interface TerminateCondition {
    fun terminateOnCreate(): Boolean
}

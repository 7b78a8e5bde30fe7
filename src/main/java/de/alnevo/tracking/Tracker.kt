/*
 * Analytics entry point for React Native callers, covering opt-out, flushing, events,
 * identification and device identifiers.
 */
package de.alnevo.tracking

import com.facebook.react.bridge.ReadableMap

interface Tracker {

    fun optOut(optedOut: Boolean)

    fun flush()

    fun trackEvent(eventName: String, params: ReadableMap? = null, options: ReadableMap? = null)

    /**
     * A null userId is allowed.
     */
    fun identifyUser(userId: Int?, reactTraits: ReadableMap? = null, options: ReadableMap? = null)

    val advertisingId: Any

    val anonymousId: String

    val brazeDeviceId: String
}

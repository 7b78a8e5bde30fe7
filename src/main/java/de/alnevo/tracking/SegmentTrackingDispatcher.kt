/*
 * Declares the Segment-facing operations that DefaultTracker calls: identify and track with
 * converted Segment types, opt-out, flush, and read-only ID properties.
 */
package de.alnevo.tracking

import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

interface SegmentTrackingDispatcher {
    fun identify(userId: Int?, traits: Traits?, options: Options?)
    val anonymousId: String
    fun trackEvent(event: String, properties: Properties?, options: Options?)
    val advertisingId: Any
    fun optOut(optedOut: Boolean)
    fun flush()
    val brazeDeviceId: String
}

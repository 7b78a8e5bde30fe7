/*
 * Carries out tracking through Segment's Analytics singleton for the given Context, and through
 * the Braze SDK for user changes. Each call looks the singleton up with Analytics.with(context)
 * rather than keeping a reference. The ID properties are read fresh on every access.
 */
package de.alnevo.tracking

import android.content.Context
import com.appboy.Appboy
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import timber.log.Timber

class DefaultSegmentTrackingDispatcher(private val context: Context) : SegmentTrackingDispatcher {

    override val advertisingId: Any
        get() {
            val analyticsContext = Analytics.with(context).analyticsContext
            val device = analyticsContext.device()
            // Returns the value Segment stored under "advertisingId" in the device section of its
            // analytics context.
            return device.getValue("advertisingId")
        }

    override val anonymousId: String
        get() {
            val analyticsContext = Analytics.with(context).analyticsContext
            // The anonymous id lives in Segment's stored traits, not in the device section.
            return analyticsContext.traits().anonymousId()
        }

    override val brazeDeviceId: String
        get() = Appboy.getInstance(context).deviceId

    override fun identify(userId: Int?, traits: Traits?, options: Options?) {
        userId?.let {
            // Braze is switched to the user first, using the decimal string. Example: 42 becomes
            // "42", the same id Segment receives below.
            Appboy.getInstance(context).changeUser(it.toString())
        }
        // A null userId sends a null id, so Segment identifies with traits only.
        Analytics.with(context).identify(userId?.toString(), traits, options)
        Timber.d("[Segment] - Id: $userId, traits: $traits")
    }

    override fun trackEvent(event: String, properties: Properties?, options: Options?) {
        // Logs before sending, so the event appears in the log even if track throws.
        Timber.tag("Tracking").d("[Segment] - Event: %s, Props: %s", event, properties)
        Analytics.with(context).track(event, properties, options)
    }

    override fun flush() {
        Analytics.with(context).flush()
    }

    override fun optOut(optedOut: Boolean) {
        Analytics.with(context).optOut(optedOut)
    }
}

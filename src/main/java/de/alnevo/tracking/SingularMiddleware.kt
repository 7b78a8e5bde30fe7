/*
 * Segment middleware that disables the Singular destination for track events only. For a track
 * payload, it copies the existing integrations map, sets the Singular entry to false and puts the
 * copy back on the payload. It then passes the payload on.
 */
package de.alnevo.tracking

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.segment.analytics.Middleware
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.TrackPayload

class SingularMiddleware : Middleware {
    companion object {
        private const val SINGULAR_KEY = "Singular"
    }

    val gson: Gson = GsonBuilder().create()

    @Override
    override fun intercept(chain: Middleware.Chain) {
        var payload = chain.payload()
        val integrations =
            payload.integrations()

        // Copy so the payload's original integrations map is not mutated
        val newIntegrations =
            if (integrations == null || integrations == emptyMap<String, Any>()) ValueMap()
            else ValueMap(LinkedHashMap(integrations))

        // Other payload types go to proceed unchanged. The copy is attached only here, where it
        // replaces the payload's integrations entry.
        if (payload is TrackPayload) {
            newIntegrations.put(SINGULAR_KEY, false)
            payload.putValue("integrations", newIntegrations)
        }

        chain.proceed(payload)
    }
}

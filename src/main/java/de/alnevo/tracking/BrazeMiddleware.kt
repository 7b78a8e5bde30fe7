/*
 * Acts as a step in Segment's middleware chain for every payload. It first copies the payload's
 * integrations into a new ValueMap. For track events only, it reads a JSON string array from
 * Firebase Remote Config and checks the event name against it. Other payload types keep their
 * original integrations and pass on.
 */
package de.alnevo.tracking

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.segment.analytics.Middleware
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.TrackPayload
import java.util.LinkedHashMap

/**
 * Disables the Braze integrations for track events that are not on the remote-config whitelist.
 */
class BrazeMiddleware : Middleware {
    /**
     * One Gson instance, reused to parse the whitelist on every track event.
     */
    val gson: Gson = GsonBuilder().create()
    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        val integrations: MutableMap<String, Any> =
            if (payload.integrations() != null && mapOf<String, Any>() != payload.integrations()) {
                // The copy is changed and written back whole. Example: integrations {Amplitude:
                // true} and event "Open" not in the list become {Amplitude: true, Appboy: false,
                // Braze: false}.
                ValueMap(LinkedHashMap(payload.integrations()))
            } else {
                ValueMap()
            }

        try {
            when (payload) {
                is TrackPayload -> {

                    // Remote Config is read on each track event, so the whitelist follows the
                    // currently active config values.
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    val whitelistJson = remoteConfig.getString(BRAZE_WHITELIST_KEY)

                    val brazeWhitelist = gson.fromJson(whitelistJson, Array<String>::class.java)

                    if (!brazeWhitelist.asList().contains(payload.event())) {
                        // Both the "Appboy" and "Braze" keys are disabled, so the event is turned
                        // off under either integration name.
                        integrations[APPBOY_KEY] = false
                        integrations[BRAZE_KEY] = false
                        payload.putValue("integrations", integrations)
                    }
                }
            }
        } catch (throwable: Throwable) {
            // If anything happens, just proceed with the original payload
            // so we don't lose data.
            chain.proceed(payload)
            // Returning here keeps chain.proceed to a single call per payload.
            return
        }
        chain.proceed(payload)
    }

    companion object {

        private const val APPBOY_KEY = "Appboy"
        private const val BRAZE_KEY = "Braze"
        private const val BRAZE_WHITELIST_KEY = "brazeWhitelist"
    }
}

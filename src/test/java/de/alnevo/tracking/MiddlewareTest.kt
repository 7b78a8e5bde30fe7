/*
 * Drives BrazeMiddleware and SingularMiddleware through a chain that records what they pass on.
 * The Braze whitelist is written to a temporary file, and the Remote Config class reads its path
 * from a system property. The tests check which integration keys each middleware adds to listed,
 * unlisted and non-track payloads.
 */
package de.alnevo.tracking

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.TrackPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiddlewareTest {

    /**
     * Each test payload starts with one integration entry, so any key a middleware adds appears
     * beside it.
     */
    private fun track(event: String) =
        TrackPayload.Builder().event(event).anonymousId("a").integrations(mapOf("Mixpanel" to true)).build()

    /** Runs the middleware on the payload and returns what it handed on (it must hand on exactly once). */
    private fun Middleware.run(payload: BasePayload): BasePayload {
        val passed = mutableListOf<BasePayload>()
        intercept(object : Middleware.Chain {
            override fun payload() = payload
            override fun proceed(payload: BasePayload) { passed += payload }
        })
        // single() fails the test when the middleware dropped the payload or passed it on more
        // than once.
        return passed.single()
    }

    companion object {
        /** Serves the whitelist as the config server would: in the file that the Remote Config stand-in reads. */
        fun whitelist(value: String) {
            val file = java.io.File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
            file.writeText(org.json.JSONObject().put("brazeWhitelist", value).toString())
            // Each call points the property at a new file, and each test sets it before building
            // the middleware it checks.
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        }
    }

    @Test
    fun brazeIsSwitchedOffForEventsNotOnTheWhitelist() {
        whitelist("""["listed"]""")
        assertEquals(mapOf("Mixpanel" to true), BrazeMiddleware().run(track("listed")).integrations())
        // An unlisted event gets both Braze keys set to false beside the existing entry, while a
        // listed event passes with its map unchanged.
        assertEquals(mapOf("Mixpanel" to true, "Appboy" to false, "Braze" to false),
            BrazeMiddleware().run(track("other")).integrations())
    }

    @Test
    fun brazeFilterPassesPayloadsOnUnchangedWhenTheWhitelistIsMissingOrMalformed() {
        for (value in listOf("", "{not json")) {
            whitelist(value)
            assertEquals(mapOf("Mixpanel" to true), BrazeMiddleware().run(track("other")).integrations())
        }
        val identify = IdentifyPayload.Builder().userId("u").traits(mapOf("a" to "b")).build()
        // Non-track payloads come back as the very same instance.
        assertSame(identify, BrazeMiddleware().run(identify))
    }

    @Test
    fun singularIsSwitchedOffForTrackEventsOnly() {
        assertEquals(mapOf("Mixpanel" to true, "Singular" to false), SingularMiddleware().run(track("e")).integrations())
        val identify = IdentifyPayload.Builder().userId("u").traits(mapOf("a" to "b")).build()
        // An identify payload built without integrations still has none afterwards, so the key is
        // added to track payloads only.
        assertEquals(emptyMap<String, Any>(), SingularMiddleware().run(identify).integrations())
    }
}

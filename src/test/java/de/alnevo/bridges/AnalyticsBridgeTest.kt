/*
 * Calls the app's Analyticsify native module through ReactCalls, as JavaScript would, and checks
 * what the analytics client, Braze and the client's preferences receive. Each call idles the main
 * looper afterwards. Tracked and identified payloads are read back from OfflineAlnevoApplication's
 * queue, while promise-based calls are judged by what their RecordingPromise recorded.
 */
package de.alnevo.bridges

import android.os.Looper
import com.braze.Braze
import com.facebook.react.bridge.ReactApplicationContext
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.TrackPayload
import de.alnevo.AlnevoApplication
import de.alnevo.OfflineAlnevoApplication
import de.alnevo.R
import de.alnevo.example.ReactCalls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsBridgeTest {

    private val app = RuntimeEnvironment.getApplication() as AlnevoApplication
    /**
     * Built from the application's React packages with a new context, so each test gets fresh
     * module instances.
     */
    private val modules = ReactCalls.nativeModules(app.reactNativeHost.reactInstanceManager.packages, ReactApplicationContext(app))

    private fun call(method: String, vararg json: String) =
        ReactCalls.call(modules, "Analyticsify.$method", json.toList()).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun trackConvertsPropertiesAndOptions() {
        // Each argument is JSON text: the event name, then the properties, then the options.
        call("track", "\"signup\"", """{"plan":"x","seats":3,"nested":{"a":true},"none":null,"tags":["a","b"]}""",
            """{"integrations":{"Mixpanel":false},"context":{"campaign":{"name":"spring"}}}""")
        val payload = OfflineAlnevoApplication.nextPayload() as TrackPayload
        assertEquals("signup", payload.event())
        assertEquals("x", payload.properties()["plan"])
        // JSON numbers travel as doubles, so seats arrives as 3.0.
        assertEquals(3.0, payload.properties()["seats"])
        // The nested object comes back as a plain map, not a bridge map.
        assertEquals(mapOf("a" to true), payload.properties()["nested"])
        // A null property keeps its key.
        assertTrue(payload.properties().containsKey("none"))
        assertEquals(listOf("a", "b"), payload.properties()["tags"])
        assertEquals(false, payload.integrations()["Mixpanel"])
        // Singular is switched off even though the options only named Mixpanel.
        assertEquals(false, payload.integrations()["Singular"])
        assertEquals("spring", (payload.context()["campaign"] as Map<*, *>)["name"])
    }

    @Test
    fun identifyWithUserSendsTheIdAsTextAndTraitsWithTheirTypes() {
        // The id is passed as the JSON number 42.
        call("identifyWithUser", "42", """{"name":"Ann","age":30}""", "{}")
        val payload = OfflineAlnevoApplication.nextPayload() as IdentifyPayload
        // The id arrives as the text 42, while the age trait stays a number, 30.0.
        assertEquals("42", payload.userId())
        assertEquals("Ann", payload.traits()["name"])
        assertEquals(30.0, payload.traits()["age"])
        // The same id becomes Braze's current user id.
        assertEquals("42", Braze.getInstance(app).currentUser?.userId)
    }

    @Test
    fun disableAndEnableSetTheClientsOptOut() {
        // The preference file is named after the write key. opt-out is read with a default
        // opposite to the expected value, so a missing key fails the assertion.
        val prefs = app.getSharedPreferences("analytics-android-" + app.getString(R.string.segment_write_key), 0)
        call("disable")
        assertEquals(true, prefs.getBoolean("opt-out", false))
        call("enable")
        assertEquals(false, prefs.getBoolean("opt-out", true))
    }

    @Test
    fun idsAndFlushAnswerThroughThePromise() {
        // The anonymous id resolves through the promise and equals the client's own.
        assertEquals(Analytics.with(app).analyticsContext.traits().anonymousId(), call("getAnonymousId").resolved)
        assertNotNull(call("getBrazeDeviceId").resolved)
        // flush takes no arguments and resolves true.
        assertEquals(true, call("flush").resolved)
        // no advertising id is gathered here: the call rejects instead of crashing the bridge
        assertNotNull(call("getAdvertisingId").rejected)
    }
}

/*
 * Replaces the app for tests that need its analytics client without a network. onCreate clears the
 * state that outlives a single application and then lets the app start as usual. analyticsBuilder
 * adds a connection factory that always fails and a middleware that copies each payload into a
 * shared queue, which tests drain with nextPayload.
 */
package de.alnevo

import android.Manifest
import com.facebook.soloader.SoLoader
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.BasePayload
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The app as it starts, but with an analytics client that never opens a connection, and that hands every payload
 * that passed the app's middlewares to [payloads].
 */
class OfflineAlnevoApplication : AlnevoApplication() {

    override fun onCreate() {
        // The analytics client requires the INTERNET permission, so the permission is granted
        // before super.onCreate builds the client.
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // the analytics client is a process-wide singleton: each test starts a new application
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // Otherwise, payloads left by a previous test would be returned by the next test's
        // nextPayload.
        payloads.clear()
        // no native libraries here: React Native's loader answers as in its tests
        SoLoader.setInTestMode()
        // Runs last, after the reset and the switch to test mode, because starting the app builds
        // the analytics client and React Native.
        super.onCreate()
    }

    override fun analyticsBuilder(): Analytics.Builder = super.analyticsBuilder()
        .connectionFactory(object : ConnectionFactory() {
            // Every upload attempt fails with an IOException, so nothing leaves the test.
            override fun openConnection(url: String): HttpURLConnection = throw IOException("offline: $url")
        })
        .useSourceMiddleware(Middleware { chain ->
            payloads.put(chain.payload())
            // Proceeding keeps the chain going, so the payload still reaches the client after it
            // is copied.
            chain.proceed(chain.payload())
        })

    companion object {
        // A blocking queue, because payloads may arrive from the client's own thread while the
        // test waits on another.
        val payloads = LinkedBlockingQueue<BasePayload>()

        // Waits up to 20 seconds for the next payload, then fails the test.
        fun nextPayload(): BasePayload = payloads.poll(20, TimeUnit.SECONDS) ?: error("no payload reached the client")
    }
}

/*
 * Starts the app under Robolectric and checks what its startup provides: the environment flags,
 * the React Native packages, an analytics client whose tracks pass the app's middlewares, and a
 * launcher activity that hosts a React root view. Payloads are read from the queue that
 * OfflineAlnevoApplication fills.
 */
package de.alnevo

import android.content.Intent
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.shell.MainReactPackage
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.TrackPayload
import de.alnevo.bridges.AlnevoReactPackage
import de.alnevo.tracking.MiddlewareTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlnevoApplicationTest {

    /**
     * A getter, so each test reads the application that Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AlnevoApplication

    @Test
    fun startInjectsTheEnvironmentAndServesTheReactPackages() {
        // Under test, none of the production, beta or debug flags is set.
        assertFalse(app.env.isProduction || app.env.isBeta || app.env.isDebug)
        val packages = app.reactNativeHost.reactInstanceManager.packages
        assertTrue(packages.any { it is MainReactPackage })
        assertTrue(packages.any { it is AlnevoReactPackage })
    }

    @Test
    fun analyticsClientRunsTheAppsMiddlewares() {
        // With only signup whitelisted, the track of opened below comes out with three
        // integrations switched off.
        MiddlewareTest.whitelist("[\"signup\"]")
        Analytics.with(app).track("opened")
        val payload = OfflineAlnevoApplication.nextPayload() as TrackPayload
        assertEquals("opened", payload.event())
        assertEquals(mapOf("Appboy" to false, "Braze" to false, "Singular" to false), payload.integrations())
    }

    @Test
    fun mainActivityStartsFromTheLauncherIntent() {
        // Resolved from the manifest; the test fails here if no activity handles the launcher
        // intent.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Intent.ACTION_MAIN, launcher.action)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        assertTrue(activity.presenter.tracker.anonymousId.isNotEmpty())
        // The content view's first child must be the React root view, so the screen is drawn by
        // React Native.
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ReactRootView)
    }
}

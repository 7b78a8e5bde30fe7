/*
 * Gives each screen test a host activity and a Screen helper that follows one JS call from
 * DefaultUiModule to the screen it starts and back to the promise. Before each test the licence is
 * set valid, the SDK is initialised through initializeSdk, the camera permission is granted and
 * the host is resumed. After each test the licence and the camera picture are reset. The camera
 * picture travels as a JVM system property. Time passes only by advancing the main looper in 100
 * ms steps, with brief real sleeps so background threads can run.
 */
package io.gallero.sdk.ui.view

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import de.alnevo.example.ReactCalls
import io.gallero.sap.SapManager
import io.gallero.sdk.camera.CameraView
import io.gallero.sdk.reactnative.GalleroSDKReactNative
import io.gallero.sdk.reactnative.ui.DefaultUiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * What the screens' tests share: a host activity that JS starts the screens from (DefaultUiModule, the screen's
 * wrapper, the screen), the SDK initialised behind a licence that the test itself sets valid, the camera allowed,
 * and the picture that the camera stand-in shows.
 */
abstract class ScreenTestHost {

    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val reactContext = ReactApplicationContext(app)
    protected val module = DefaultUiModule(reactContext)
    protected val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun licenceCameraAndHost() {
        SapManager.setValidForTests(null)
        val initialized = ReactCalls.call(listOf(GalleroSDKReactNative(reactContext)), "GalleroSDK.initializeSdk", listOf("{}"))
        assertEquals(null, initialized.rejected)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Resuming the React context with the host makes it the current activity, which
        // DefaultUiModule starts the screens from.
        reactContext.onHostResume(host)
    }

    @After
    fun reset() {
        SapManager.resetForTests()
        // Clearing the property stops the next test's camera from showing this test's picture.
        System.clearProperty(CameraView.PICTURE_PROPERTY)
    }

    /** The camera stand-in shows this picture. */
    protected fun showPicture(file: File) {
        System.setProperty(CameraView.PICTURE_PROPERTY, file.absolutePath)
    }

    /** Lets the looper run for [steps] tenths of a second, and the screens' background work meanwhile. */
    protected fun runFor(steps: Int) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep lets background threads catch up with the looper's jump;
            // runFor(10) is one second of looper time.
            Thread.sleep(2)
        }
    }

    /** Lets the camera frames and the screens' background work run until [done] holds (at most 30 s of looper time). */
    protected fun runUntil(done: () -> Boolean) {
        // At most 300 steps of 100 ms, which is 30 s. done is checked before each step, so a
        // condition that already holds returns without advancing the clock.
        for (i in 0 until 300) {
            if (done()) return
            runFor(1)
        }
        throw AssertionError("the screen did not get there")
    }

    protected inner class Screen(call: String, vararg json: String) {
        val promise = ReactCalls.call(listOf(module), "GalleroSDKUI.$call", json.toList())
        /**
         * The order matters: the module call must start the screen first. The intent is then taken
         * from the host's queue of started activities, and the screen is built from its component
         * class with that intent.
         */
        private val started = shadowOf(host).nextStartedActivityForResult ?: error("$call started no screen: $promise")
        val activity: Activity = Robolectric.buildActivity(
            Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent
        ).setup().get()

        fun runUntil(done: () -> Boolean = { activity.isFinishing }) = apply { this@ScreenTestHost.runUntil(done) }

        fun click(id: Int) = apply {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Hands the finished screen's result to the module, as the bridge does; the promise's answer. */
        fun answer(): ReadableMap {
            // The started intent's request code matches this result to the module's pending call,
            // and idling lets the module resolve the promise.
            reactContext.onActivityResult(host, started.requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            return promise.resolved as ReadableMap
        }
    }
}

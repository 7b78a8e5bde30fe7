/*
 * Turns the command line into a list of calls and hands it to a Robolectric test through a system
 * property. The test runs under JUnitCore, so the exit status tells whether it passed. Inside it,
 * Run boots the app and MainActivity, builds the React packages' native modules against a new
 * ReactApplicationContext, and replays the calls in order. It tracks at most one Screen at a time:
 * a module call may open one, and Screen actions act on it. After every step the screen is checked
 * for finishing, so its result reaches the module before the next call. Analytics payloads are
 * drained and printed last.
 */
package de.alnevo.example

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.braze.Braze
import com.facebook.react.bridge.ReactApplicationContext
import com.segment.analytics.Analytics
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.TrackPayload
import de.alnevo.AlnevoApplication
import de.alnevo.MainActivity
import de.alnevo.OfflineAlnevoApplication
import org.json.JSONArray
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The program's start: boots the app under Robolectric (its Application, then MainActivity from the launcher intent),
 * then plays the JS side of React Native: each argument `Module.method` starts a call, the JSON arguments after it
 * are its arguments, e.g. `Analyticsify.track '"signup"' '{"plan":"x"}' '{}'`. Where a call starts a screen, the screen
 * runs; `Screen.press '"id_name"'` presses one of its views, `Screen.wait '500'` lets it run for 500 ms,
 * `Screen.back` presses back, and when it finishes its
 * result goes back to the module and the call's answer is printed.
 */
object Start {
    /**
     * A call name is two identifiers joined by one dot. JSON arguments never match: a quoted
     * string starts with a quote, and a number such as 1.5 starts with a digit.
     */
    private val CALL = Regex("[A-Za-z_]\\w*\\.[A-Za-z_]\\w*")

    @JvmStatic
    fun main(args: Array<String>) {
        val calls = JSONArray()
        // Each call name opens a new inner array, and every other argument joins the latest one.
        // For example, A.b 1 Screen.wait 500 becomes [["A.b","1"],["Screen.wait","500"]]. An
        // argument that comes before any call name has no array to join, so getJSONArray(-1)
        // fails.
        args.forEach { arg -> if (CALL.matches(arg)) calls.put(JSONArray().put(arg)) else calls.getJSONArray(calls.length() - 1).put(arg) }
        // the sandbox loads its own copy of every class: the calls cross into it as a system property
        System.setProperty(CALLS_PROPERTY, calls.toString())
        // Robolectric's native graphics draws through Canvas and Matrix; its runtime holds only some machines' libraries
        val os = System.getProperty("os.name").lowercase().let { if (it.startsWith("mac")) "mac" else if (it.startsWith("windows")) "windows" else "linux" }
        val arch = if (System.getProperty("os.arch") in listOf("amd64", "x86_64")) "x86_64" else "aarch64"
        // Native graphics is switched on only when the classpath holds a native directory for this
        // os and arch; otherwise Robolectric keeps its default mode.
        if (Start::class.java.classLoader.getResource("native/$os/$arch/") != null) System.setProperty("robolectric.graphicsMode", "NATIVE")
        // Failures are printed after the run, and the status is 0 only when the test passed, so a
        // calling script can tell that a replay failed.
        val result = JUnitCore().run(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    const val CALLS_PROPERTY = "alnevo.start.calls"

    @RunWith(RobolectricTestRunner::class)
    @Config(application = OfflineAlnevoApplication::class)
    class Run {
        @Test
        fun run() {
            val app = RuntimeEnvironment.getApplication() as AlnevoApplication
            // Prints the superclass of the runtime application class, not the configured class
            // itself.
            println("${app.javaClass.superclass.simpleName} started (production: ${app.env.isProduction})")
            // If the package has no launcher intent, MainActivity starts from an empty Intent.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: Intent()
            val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            println("${activity.javaClass.simpleName} shows ${content.getChildAt(0)?.javaClass?.simpleName}")

            val reactContext = ReactApplicationContext(app)
            val modules = ReactCalls.nativeModules(app.reactNativeHost.reactInstanceManager.packages, reactContext)
            // the module's calls see MainActivity as the current activity, as under the real bridge
            reactContext.onHostResume(activity)
            // the user allows the camera when a screen asks for it
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val analyticsExecutor = Analytics::class.java.getDeclaredField("analyticsExecutor").apply { isAccessible = true }
            // The one open screen. It is null when none is open, or when the last one finished and
            // delivered its result.
            var screen: Screen? = null
            // Without the property the list is empty, so only the boot output and the analytics
            // drain appear.
            val calls = JSONArray(System.getProperty(CALLS_PROPERTY) ?: "[]")
            for (i in 0 until calls.length()) {
                val call = calls.getJSONArray(i)
                val name = call.getString(0)
                val args = (1 until call.length()).map { call.getString(it) }
                if (name.startsWith("Screen.")) {
                    // act returns the same Screen, so the variable stays null only when no screen
                    // was open.
                    screen = screen?.act(name.removePrefix("Screen."), args)
                    if (screen == null) println("$name: no screen is open")
                } else {
                    val promise = ReactCalls.call(modules, name, args)
                    shadowOf(Looper.getMainLooper()).idle()
                    // the analytics client takes each call on its own thread: the next call comes after it took this one
                    (analyticsExecutor.get(Analytics.with(app)) as ExecutorService).submit {}.get()
                    // a call that starts no screen (e.g. a close...) leaves the open one open
                    val started = shadowOf(activity).nextStartedActivityForResult
                    // A newly started screen replaces the reference to any screen that is still
                    // open.
                    if (started != null) screen = Screen(activity, reactContext, started.intent, started.requestCode, promise, name)
                    else println("$name(${args.joinToString()}) -> $promise")
                }
                // Runs after every step, Screen actions included, so a screen finished by a press,
                // a wait or back hands over its result before the next call.
                screen = screen?.deliverWhenFinished()
            }
            // what the analytics jobs did: each payload that reached the client, and Braze's user
            Analytics.with(app).flush()
            while (true) {
                // The drain stops once no payload arrives for 2 seconds, rather than blocking on
                // an empty queue.
                val payload = OfflineAlnevoApplication.payloads.poll(2, TimeUnit.SECONDS) ?: break
                // Track payloads are named by their event. Other payloads use the user id, or the
                // anonymous id when no user id is set.
                val name = (payload as? TrackPayload)?.event() ?: payload.userId() ?: payload.anonymousId()
                val values = (payload as? TrackPayload)?.properties() ?: (payload as? IdentifyPayload)?.traits()
                println("analytics ${payload.type()} $name ${values.orEmpty()} integrations ${payload.integrations()}")
            }
            println("Braze user: ${Braze.getInstance(app).currentUser?.userId}")
        }
    }

    /** A screen that a call started: it runs, views can be pressed by id name, its result goes back to the module. */
    private class Screen(
        val caller: Activity,
        val context: ReactApplicationContext,
        intent: Intent,
        val requestCode: Int,
        val promise: ReactCalls.RecordingPromise,
        val call: String,
    ) {
        /**
         * The activity class comes from the intent's explicit component; an intent without one
         * fails here with a null-pointer error.
         */
        val controller: ActivityController<out Activity> =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

        init {
            println("$call started ${intent.component!!.shortClassName}")
            // as on a device, a screen that finishes in onCreate is not started
            controller.create()
            // isFinishing is checked right after create, so a screen that finished there stays
            // merely created, and deliverWhenFinished picks it up at once.
            if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** `Screen.press '"id_name"'` presses the view with that id; `Screen.wait 'ms'` lets it run; `Screen.back` presses back. */
        fun act(action: String, args: List<String>): Screen {
            val screen = controller.get()
            when (action) {
                "press" -> {
                    // The argument is a JSON string, so '"id_name"' parses to id_name. Exactly one
                    // argument is allowed, and anything other than a string fails the cast.
                    val idName = JSONTokener(args.single()).nextValue() as String
                    val id = screen.resources.getIdentifier(idName, "id", screen.packageName)
                    val view = screen.findViewById<View>(id) ?: error("no view $idName on ${screen.javaClass.simpleName}")
                    view.performClick()
                    println("pressed $idName")
                }
                "wait" -> {
                    // lets the screen run for that long: its looper's time, and its worker threads meanwhile
                    repeat((JSONTokener(args.single()).nextValue() as Number).toInt() / 100) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                        Thread.sleep(10)
                    }
                }
                "back" -> {
                    @Suppress("DEPRECATION") screen.onBackPressed()
                    println("pressed back")
                }
                else -> error("Screen.$action: only press, wait and back")
            }
            shadowOf(Looper.getMainLooper()).idle()
            return this
        }

        /** Once the screen finished, hands its result to the module as the bridge does, and prints the answer. */
        fun deliverWhenFinished(): Screen? {
            val screen = controller.get()
            // A screen that is still running stays open and is checked again after the next step.
            if (!screen.isFinishing) return this
            val shadow = shadowOf(screen)
            context.onActivityResult(caller, requestCode, shadow.resultCode, shadow.resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
            println("${screen.javaClass.simpleName} finished (result ${shadow.resultCode}): $call -> $promise")
            // Returning null clears the open screen in Run, so later Screen actions print that no
            // screen is open.
            return null
        }
    }
}

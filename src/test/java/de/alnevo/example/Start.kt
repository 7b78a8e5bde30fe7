package de.alnevo.example

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.facebook.react.bridge.ReactApplicationContext
import de.alnevo.AlnevoApplication
import de.alnevo.MainActivity
import de.alnevo.OfflineAlnevoApplication
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.system.exitProcess

/**
 * The program's start: boots the app under Robolectric (its Application, then MainActivity from the launcher intent),
 * then plays the JS side of React Native: each argument `Module.method` starts a call, the JSON arguments after it
 * are its arguments, e.g. `Analyticsify.track '"signup"' '{"plan":"x"}' '{}'`.
 */
object Start {
    private val CALL = Regex("[A-Za-z_]\\w*\\.[A-Za-z_]\\w*")

    @JvmStatic
    fun main(args: Array<String>) {
        val calls = JSONArray()
        args.forEach { arg -> if (CALL.matches(arg)) calls.put(JSONArray().put(arg)) else calls.getJSONArray(calls.length() - 1).put(arg) }
        // the sandbox loads its own copy of every class: the calls cross into it as a system property
        System.setProperty(CALLS_PROPERTY, calls.toString())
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
            println("${app.javaClass.superclass.simpleName} started (production: ${app.env.isProduction})")
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: Intent()
            val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            println("${activity.javaClass.simpleName} shows ${content.getChildAt(0)?.javaClass?.simpleName}")

            val reactContext = ReactApplicationContext(app)
            val modules = ReactCalls.nativeModules(app.reactNativeHost.reactInstanceManager.packages, reactContext)
            val calls = JSONArray(System.getProperty(CALLS_PROPERTY) ?: "[]")
            for (i in 0 until calls.length()) {
                val call = calls.getJSONArray(i)
                val args = (1 until call.length()).map { call.getString(it) }
                val promise = ReactCalls.call(modules, call.getString(0), args)
                shadowOf(Looper.getMainLooper()).idle()
                println("${call.getString(0)}(${args.joinToString()}) -> $promise")
            }
        }
    }
}

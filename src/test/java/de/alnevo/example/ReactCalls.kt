/*
 * Stands in for the JavaScript side of a React Native bridge in unit tests. nativeModules creates
 * the modules of the given packages. call finds a module by its JS name and a @ReactMethod by its
 * name, converts the JSON argument texts into the method's parameter types, and invokes the method
 * by reflection, handing a RecordingPromise to any Promise parameter. toMap and toArray build
 * bridge maps and arrays from JSON, and their hash-map and list views are nested plain
 * collections, like the values native modules read from the real bridge.
 */
package de.alnevo.example

import com.facebook.react.ReactPackage
import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Plays the JS side of React Native: calls a native module's @ReactMethod with JSON arguments as the bridge does.
 */
object ReactCalls {

    /** A promise that keeps what the native side answered. */
    class RecordingPromise : Promise {
        /**
         * resolved and rejected keep the last answer. settled is set by either one, and expected
         * marks that the method was given this promise.
         */
        var resolved: Any? = null
        var rejected: String? = null
        var settled = false
        var expected = false

        override fun resolve(value: Any?) { resolved = value; settled = true }
        /**
         * Every reject overload ends in fail, so rejected holds text built from whichever code,
         * message or throwable was given.
         */
        override fun reject(code: String?, message: String?) = fail("$code: $message")
        override fun reject(code: String?, throwable: Throwable?) = fail("$code: $throwable")
        override fun reject(code: String?, message: String?, throwable: Throwable?) = fail("$code: $message")
        override fun reject(throwable: Throwable?) = fail(throwable.toString())
        override fun reject(throwable: Throwable?, userInfo: WritableMap?) = fail(throwable.toString())
        override fun reject(code: String?, userInfo: WritableMap) = fail("$code")
        override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = fail("$code: $throwable")
        override fun reject(code: String?, message: String?, userInfo: WritableMap) = fail("$code: $message")
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) =
            fail("$code: $message")
        @Deprecated("as the interface") override fun reject(message: String?) = fail(message)

        private fun fail(text: String?) { rejected = text; settled = true }

        /**
         * pending means the method took the promise but has not answered yet; done means the
         * method took no promise.
         */
        override fun toString() = when {
            rejected != null -> "rejected: $rejected"
            settled -> "resolved: ${resolved.toString()}"
            expected -> "pending"
            else -> "done"
        }
    }

    /** The app's own native modules, as the bridge creates them (React Native's main package serves its own lazily). */
    fun nativeModules(packages: List<ReactPackage>, context: ReactApplicationContext): List<NativeModule> =
        packages.filter { it !is TurboReactPackage }.flatMap { it.createNativeModules(context) }

    /** Calls `module.method` (as JS names them) with the JSON arguments; returns the promise the method was given. */
    fun call(modules: List<NativeModule>, call: String, jsonArgs: List<String>): RecordingPromise {
        // The split happens at the first dot only, so Analyticsify.track gives Analyticsify and
        // track; a call without a dot throws because the second part is missing.
        val (moduleName, methodName) = call.split('.', limit = 2)
        val module = modules.firstOrNull { it.name == moduleName } ?: error("no native module $moduleName")
        // Only the module class's own declared methods are searched, and if there are overloads,
        // the first one with the name and annotation is used.
        val method = module.javaClass.declaredMethods.firstOrNull {
            it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java)
        } ?: error("$moduleName has no @ReactMethod $methodName")
        val promise = RecordingPromise()
        // Each text is parsed to its JSON value: a quoted text becomes a String, 42 an Integer,
        // and {} a JSONObject.
        val values = jsonArgs.map { JSONTokener(it).nextValue() }.iterator()
        // Parameters are filled in order. A Promise parameter gets the recording promise and
        // consumes no JSON value; every other parameter takes the next value, or null once the
        // values run out.
        val args = method.parameterTypes.map { type ->
            if (type == Promise::class.java) promise.also { it.expected = true } else convert(if (values.hasNext()) values.next() else null, type)
        }
        // Lets non-public methods be invoked; an exception thrown inside the method reaches the
        // caller wrapped in an InvocationTargetException.
        method.isAccessible = true
        method.invoke(module, *args.toTypedArray())
        // The promise is returned even when the method took none, and it then reports done.
        return promise
    }

    private fun convert(value: Any?, type: Class<*>): Any? = when {
        // JSON null and a missing value both become null.
        value == null || value == JSONObject.NULL -> null
        // Numbers are converted to the parameter's numeric type, so 3 passed to a Double parameter
        // becomes 3.0; a value that is not a number throws ClassCastException here.
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (value as Number).toFloat()
        type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> value as Boolean
        // Objects and arrays become bridge maps and arrays; any other type, String included,
        // receives the parsed value unchanged.
        type == ReadableMap::class.java -> toMap(value as JSONObject)
        type == ReadableArray::class.java -> toArray(value as JSONArray)
        else -> value
    }

    /** As the bridge's maps and arrays, whose hash maps and lists hold plain maps and lists all the way down. */
    private class BridgeMap : JavaOnlyMap() {
        /**
         * plain converts each nested bridge map or array, and their own overrides convert further,
         * so a nested object yields a HashMap holding a HashMap at every depth.
         */
        override fun toHashMap() = HashMap(super.toHashMap().mapValues { (_, v) -> plain(v) })
    }

    private class BridgeArray : JavaOnlyArray() {
        /**
         * Works the same way for arrays: each element that is a bridge map or array becomes a
         * plain collection.
         */
        override fun toArrayList() = ArrayList(super.toArrayList().map(::plain))
    }

    private fun plain(value: Any?): Any? = when (value) {
        is ReadableMap -> value.toHashMap()
        is ReadableArray -> value.toArrayList()
        else -> value
    }

    fun toMap(json: JSONObject): JavaOnlyMap = BridgeMap().also { map ->
        json.keys().forEach { key ->
            when (val v = json.get(key)) {
                // JSON null is stored as null, so the key is kept, and every number is stored as a
                // double, so 3 becomes 3.0.
                JSONObject.NULL -> map.putNull(key)
                is Boolean -> map.putBoolean(key, v)
                is Number -> map.putDouble(key, v.toDouble())
                is String -> map.putString(key, v)
                is JSONObject -> map.putMap(key, toMap(v))
                is JSONArray -> map.putArray(key, toArray(v))
            }
        }
    }

    fun toArray(json: JSONArray): JavaOnlyArray = BridgeArray().also { array ->
        for (i in 0 until json.length()) {
            // Elements are pushed in index order, with the same conversions as toMap.
            when (val v = json.get(i)) {
                JSONObject.NULL -> array.pushNull()
                is Boolean -> array.pushBoolean(v)
                is Number -> array.pushDouble(v.toDouble())
                is String -> array.pushString(v)
                is JSONObject -> array.pushMap(toMap(v))
                is JSONArray -> array.pushArray(toArray(v))
            }
        }
    }
}

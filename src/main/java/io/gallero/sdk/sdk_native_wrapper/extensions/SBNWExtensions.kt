/*
 * Reads file paths from URIs and serialises option maps to JSON strings; toSdkString converts the
 * map recursively through toJsonObject and toJsonValue and wraps any failure in SBSDKInvalidJSON.
 */
@file:JvmName("SBNWExtensions")

package io.gallero.sdk.sdk_native_wrapper.extensions

import android.net.Uri
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import org.json.JSONArray
import org.json.JSONObject

/**
 * The file path of a file URI (or of a plain path).
 */
fun Uri.toFilePath(): String = path ?: throw SBNWCommonExceptions.SBSDKUriParsingError("Invalid URI: $this")

/**
 * Whether the URI is one a content provider serves (Storage Access Framework).
 */
fun Uri.isSAFUri(): Boolean = scheme == "content"

/**
 * The map as a JSON string, for the SDK's JSON configurations; [screenName] only names the screen in errors.
 */
fun Map<String, Any?>.toSdkString(screenName: String? = null): String = try {
    toJsonObject(this).toString()
} catch (e: Exception) {
    // For a screenName "Barcode" the message reads "Invalid configuration for Barcode: " followed
    // by the cause; a null screenName drops the " for" part.
    throw SBNWCommonExceptions.SBSDKInvalidJSON("Invalid configuration${screenName?.let { " for $it" } ?: ""}: ${e.message}")
}

private fun toJsonObject(map: Map<*, *>): JSONObject = JSONObject().apply {
    map.forEach { (key, value) -> put(key.toString(), toJsonValue(value)) }
}

/**
 * Worked cases for the Double branch: 3.0 is written as 3, 2.5 stays 2.5, and 1e20 stays a Double
 * because it is not below Long.MAX_VALUE.
 */
private fun toJsonValue(value: Any?): Any? = when (value) {
    // Null becomes JSONObject.NULL because org.json's put removes a key when given plain null, so
    // the key would vanish.
    null -> JSONObject.NULL
    is Map<*, *> -> toJsonObject(value)
    is Iterable<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
    is Array<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
    // JS numbers arrive as Double; whole ones are written without a fraction so that Int fields read them.
    is Double -> if (value % 1.0 == 0.0 && kotlin.math.abs(value) < Long.MAX_VALUE) value.toLong() else value
    else -> value
}

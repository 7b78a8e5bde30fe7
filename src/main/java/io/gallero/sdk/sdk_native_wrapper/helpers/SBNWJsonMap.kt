/*
 * Reads typed options. The plain getters give null when a key is missing or its value has another
 * type, and the OrThrow variants throw SBSDKInvalidJSON instead.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions

/**
 * Typed reads of the options the JS side passes (numbers come as any Number, usually Double).
 */
class SBNWJsonMap(private val map: Map<String, Any?>) {

    fun getString(key: String): String? = map[key] as? String

    fun getStringOrThrow(key: String): String =
        getString(key) ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter '$key'")

    /**
     * A value that is not a list gives null, but a list holding any non-string element throws
     * instead of dropping that element.
     */
    fun getStrings(key: String): List<String>? = (map[key] as? List<*>)?.map {
        it as? String ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("'$key' must be a list of strings")
    }

    fun getStringsOrThrow(key: String): List<String> =
        getStrings(key) ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter '$key'")

    fun getFloatOrThrow(key: String): Float =
        (map[key] as? Number)?.toFloat() ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required number '$key'")

    /**
     * Any Number is accepted and toInt truncates, so 2.9 gives 2.
     */
    fun getNumberAsInt(key: String): Int? = (map[key] as? Number)?.toInt()

    fun getBoolean(key: String): Boolean? = map[key] as? Boolean

    @Suppress("UNCHECKED_CAST")
    fun getRawMapsOrThrow(key: String): List<Map<String, Any>> = (map[key] as? List<*>)?.map {
        it as? Map<String, Any> ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("'$key' must be a list of objects")
    } ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter '$key'")
}

/*
 * Callbacks that return results as maps, with helpers tagging each outcome: CANCELED or OK
 * resolve, ERROR with a message rejects.
 */
package io.gallero.sdk.sdk_native_wrapper.base

interface SBNWProxyDelegate {
    fun didResolvePromise(result: Map<String, Any?>)
    fun didRejectPromise(error: Map<String, Any?>)

    companion object {
        internal fun SBNWProxyDelegate.sendCanceled() =
                didResolvePromise(mapOf("status" to "CANCELED"))

        internal fun SBNWProxyDelegate.sendFailure(error: String) =
                didRejectPromise(mapOf("status" to "ERROR", "message" to error))

        // The caller's map is copied, not modified; any existing status key is overwritten with
        // OK.
        internal fun SBNWProxyDelegate.sendSuccess(data: Map<String, Any>) =
                didResolvePromise(data.toMutableMap().apply { put("status", "OK") })
    }
}

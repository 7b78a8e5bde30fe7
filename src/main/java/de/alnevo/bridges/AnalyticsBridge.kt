/*
 * Exposes tracking to JavaScript as a React Native native module, registered under the name from
 * getName. Each @ReactMethod hands its arguments to the injected Tracker: opt-out toggles,
 * identify and track calls, flush and ID lookups. Methods that take a Promise answer JavaScript by
 * resolving or rejecting it.
 */
package de.alnevo.bridges

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import de.alnevo.tracking.Tracker
import javax.inject.Inject

class AnalyticsBridge @Inject constructor(reactContext: ReactApplicationContext, private val tracker: Tracker) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        // React Native registers the module under this string, and JavaScript finds it by the same
        // name.
        return MODULE_NAME
    }

    @ReactMethod
    private fun disable() {
        tracker.optOut(true)
    }

    @ReactMethod
    private fun enable() {
        tracker.optOut(false)
    }

    @ReactMethod
    private fun flush(promise: Promise) {
        tracker.flush()
        // Resolves once tracker.flush() has returned.
        promise.resolve(true)
    }

    @ReactMethod
    private fun identify(traits: ReadableMap, options: ReadableMap) {
        // Passes a null user id, so only traits and options are sent.
        tracker.identifyUser(null, traits, options)
    }

    @ReactMethod
    private fun identifyWithUser(userId: Int, traits: ReadableMap, options: ReadableMap) {
        tracker.identifyUser(userId, traits, options)
    }

    @ReactMethod
    private fun track(event: String, properties: ReadableMap, options: ReadableMap) {
        tracker.trackEvent(event, properties, options)
    }


    @ReactMethod
    private fun getAdvertisingId(promise: Promise) {
        try {
            // Any exception thrown while reading the id rejects the promise with that exception. A
            // null id rejects it with a message.
            val advertisingId = tracker.advertisingId
            advertisingId?.let {
                promise.resolve(advertisingId)
            }
                ?: promise.reject("no advertisingId is gathered by Segment.")
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    private fun getAnonymousId(promise: Promise) {
        // Resolves with whatever the tracker returns, with no null check.
        promise.resolve(tracker.anonymousId)
    }

    @ReactMethod
    private fun getBrazeDeviceId(promise: Promise) {
        promise.resolve(tracker.brazeDeviceId)
    }


    companion object {

        private const val MODULE_NAME = "Analyticsify"
    }
}

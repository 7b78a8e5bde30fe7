/*
 * Converts loosely typed React Native maps into Segment's Traits, Properties and Options, then
 * passes them to the SegmentTrackingDispatcher. ID lookups, opt-out and flush go straight through.
 * A null map from the caller stays null and never becomes an empty object.
 */
package de.alnevo.tracking

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class DefaultTracker(private val segmentTrackingDispatcher: SegmentTrackingDispatcher) : Tracker {

    override val anonymousId: String
        get() = segmentTrackingDispatcher.anonymousId

    override fun identifyUser(userId: Int?, reactTraits: ReadableMap?, options: ReadableMap?) {
        // The ::convert references run only for non-null maps.
        val traits = reactTraits?.let(::convertToTraits)
        val segmentOptions = options?.let(::convertToSegmentOptions)

        segmentTrackingDispatcher.identify(userId, traits, segmentOptions)
    }

    override fun trackEvent(eventName: String, params: ReadableMap?, options: ReadableMap?) {
        val properties = params?.let(::convertToSegmentProperties)
        val segmentOptions = options?.let(::convertToSegmentOptions)

        segmentTrackingDispatcher.trackEvent(eventName, properties, segmentOptions)
    }

    /**
     * Convert untyped data to Traits, keeping each value's own type.
     */
    private fun convertToTraits(reactTraits: ReadableMap): Traits {
        val traits = Traits()
        // The whole map is converted once, then each key from the iterator is looked up in that
        // copy.
        val traitsMap = reactTraits.toHashMap()
        val iterator = reactTraits.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            traits.put(key, traitsMap[key])
        }
        return traits
    }

    private fun convertToSegmentProperties(readableMap: ReadableMap): Properties {
        val properties = Properties()
        val iterator = readableMap.keySetIterator()

        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            // Each value is copied according to its JavaScript type, so Segment receives booleans,
            // numbers and strings as their own kinds.
            val type = readableMap.getType(key)
            when (type) {
                ReadableType.Null -> properties.put(key, null)
                ReadableType.Boolean -> properties.put(key, readableMap.getBoolean(key))
                ReadableType.Number -> try {
                    // A JavaScript 3 is stored as 3.0 when getDouble succeeds; getInt is used only
                    // if getDouble throws ClassCastException.
                    properties.put(key, readableMap.getDouble(key))
                } catch (e: ClassCastException) {
                    properties.put(key, readableMap.getInt(key))
                }
                ReadableType.String -> properties.put(key, readableMap.getString(key))
                ReadableType.Map -> {
                    val map = readableMap.getMap(key)
                    // A nested map is stored as a plain HashMap, or as null when getMap returns
                    // null.
                    properties.put(key, map?.toHashMap())
                }
                // The array is converted to an ArrayList; a null array is stored as null.
                ReadableType.Array -> properties.put(key, readableMap.getArray(key)?.toArrayList())
            }
        }
        return properties
    }

    private fun convertToSegmentOptions(readableMap: ReadableMap): Options {
        val options = Options()
        val iterator = readableMap.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            // Only the "integrations" and "context" keys are read, and every other option key is
            // ignored.
            if (key == "integrations") {
                val integrationsEnabledReadable = readableMap.getMap(key)
                // Precondition: the "integrations" value must be a map, because a null value
                // throws at the !!.
                val integrationsIterator = integrationsEnabledReadable!!.keySetIterator()
                while (integrationsIterator.hasNextKey()) {
                    val partner = integrationsIterator.nextKey()
                    // Each partner value must be a boolean. Example: {integrations: {Braze:
                    // false}} calls setIntegration("Braze", false).
                    val optIn = integrationsEnabledReadable.getBoolean(partner)
                    options.setIntegration(partner, optIn)
                }
            }

            if (key == "context") {
                val contextReadable = readableMap.getMap(key)
                // The "context" value must be a map too, for the same reason.
                val contextIterator = contextReadable!!.keySetIterator()
                while (contextIterator.hasNextKey()) {
                    val contextKey = contextIterator.nextKey()
                    // Each context entry is read as a map. A null entry is stored as null under
                    // its key.
                    val value = contextReadable.getMap(contextKey)
                    options.putContext(contextKey, value?.toHashMap())
                }
            }
        }

        return options
    }

    override val advertisingId: Any
        get() = segmentTrackingDispatcher.advertisingId

    override fun optOut(optedOut: Boolean) {
        segmentTrackingDispatcher.optOut(optedOut)
    }

    override fun flush() {
        segmentTrackingDispatcher.flush()
    }

    override val brazeDeviceId: String
        get() = segmentTrackingDispatcher.brazeDeviceId
}

/*
 * Converts plain Java result maps into React Native bridge maps and arrays. toWritableMap and
 * toWritableArray call each other for nested maps and collections. Scalars become the closest
 * bridge type, and anything unrecognized becomes its toString text.
 */
package io.gallero.sdk.reactnative;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Collection;
import java.util.Map;

/**
 * Converts the wrapper's result maps into bridge maps.
 */
public class JSONUtils {

    /**
     * Nested maps and lists become nested bridge maps and arrays; other values are written as strings.
     */
    public static WritableMap toWritableMap(Map<String, ?> map) {
        // JavaOnlyMap builds the bridge map without native bridge code.
        WritableMap result = new JavaOnlyMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Keys must be strings; any other key type fails here with ClassCastException.
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                result.putNull(key);
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                result.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                result.putMap(key, toWritableMap(castMap(value)));
            } else if (value instanceof Collection) {
                result.putArray(key, toWritableArray((Collection<?>) value));
            } else if (value instanceof Object[]) {
                result.putArray(key, toWritableArray(java.util.Arrays.asList((Object[]) value)));
            } else {
                // Enums, strings and any other objects are sent as their toString text.
                result.putString(key, value.toString());
            }
        }
        return result;
    }

    /**
     * Mirrors toWritableMap's type order for list elements, recursing into nested maps and
     * collections.
     */
    private static WritableArray toWritableArray(Collection<?> list) {
        WritableArray result = new JavaOnlyArray();
        for (Object value : list) {
            if (value == null) {
                result.pushNull();
            } else if (value instanceof Boolean) {
                result.pushBoolean((Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                result.pushInt(((Number) value).intValue());
            } else if (value instanceof Number) {
                result.pushDouble(((Number) value).doubleValue());
            } else if (value instanceof Map) {
                result.pushMap(toWritableMap(castMap(value)));
            } else if (value instanceof Collection) {
                result.pushArray(toWritableArray((Collection<?>) value));
            } else {
                result.pushString(value.toString());
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> castMap(Object value) {
        // Unchecked cast; toWritableMap enforces the string-key assumption when it reads each key.
        return (Map<String, ?>) value;
    }
}

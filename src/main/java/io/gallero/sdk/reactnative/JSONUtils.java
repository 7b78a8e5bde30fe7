package io.gallero.sdk.reactnative;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts the wrapper's result maps into bridge maps.
 */
public class JSONUtils {

    /**
     * Nested maps and lists become nested bridge maps and arrays; other values are written as strings.
     */
    public static WritableMap toWritableMap(Map<String, ?> map) {
        WritableMap result = new JavaOnlyMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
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
                result.putString(key, value.toString());
            }
        }
        return result;
    }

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

    /**
     * The JS arguments as plain maps and lists, nested ones too (as the bridge's native maps give them).
     */
    public static HashMap<String, Object> toHashMap(ReadableMap map) {
        HashMap<String, Object> result = new HashMap<>();
        ReadableMapKeySetIterator keys = map.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            switch (map.getType(key)) {
                case Null:
                    result.put(key, null);
                    break;
                case Boolean:
                    result.put(key, map.getBoolean(key));
                    break;
                case Number:
                    result.put(key, map.getDouble(key));
                    break;
                case String:
                    result.put(key, map.getString(key));
                    break;
                case Map:
                    result.put(key, toHashMap(map.getMap(key)));
                    break;
                case Array:
                    result.put(key, toList(map.getArray(key)));
                    break;
            }
        }
        return result;
    }

    private static List<Object> toList(ReadableArray array) {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    result.add(null);
                    break;
                case Boolean:
                    result.add(array.getBoolean(i));
                    break;
                case Number:
                    result.add(array.getDouble(i));
                    break;
                case String:
                    result.add(array.getString(i));
                    break;
                case Map:
                    result.add(toHashMap(array.getMap(i)));
                    break;
                case Array:
                    result.add(toList(array.getArray(i)));
                    break;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ?> castMap(Object value) {
        return (Map<String, ?>) value;
    }
}

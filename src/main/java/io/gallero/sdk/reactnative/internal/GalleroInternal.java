/*
 * Registers an empty native module under the name GalleroInternal, bound to the React application
 * context it is built with.
 */
package io.gallero.sdk.reactnative.internal;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The SDK's internal native module; it offers no methods to the JS side.
 */
public class GalleroInternal extends ReactContextBaseJavaModule {

    public GalleroInternal(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "GalleroInternal";
    }
}

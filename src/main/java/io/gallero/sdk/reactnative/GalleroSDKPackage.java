/*
 * Registers the library with React Native. The host app adds this package, and React Native calls
 * createNativeModules and createViewManagers to get the three native modules exposed to JavaScript
 * and the barcode camera view manager.
 */
package io.gallero.sdk.reactnative;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import io.gallero.sdk.reactnative.components.barcodecameraview.GalleroBarcodeCameraViewManager;
import io.gallero.sdk.reactnative.internal.GalleroInternal;
import io.gallero.sdk.reactnative.ui.DefaultUiModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleroSDKPackage implements ReactPackage {
    @Override
    @NonNull
    public List<NativeModule> createNativeModules(
            @NonNull ReactApplicationContext reactContext) {
        // A new list is built on each call, so each ReactApplicationContext gets its own module
        // instances.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new GalleroSDKReactNative(reactContext));
        modules.add(new DefaultUiModule(reactContext));
        modules.add(new GalleroInternal(reactContext));
        return modules;
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(
            @NonNull ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(
        new GalleroBarcodeCameraViewManager()
    );
    }
}

/*
 * Holds process-wide static state for the React Native bridge. initializeSDK passes the JavaScript
 * config as a HashMap to the native initializer. On success, the callback stores the wrapper, the
 * application context and the wrapper's SDK instance, then sets the initialized flag, and only
 * after that is the promise resolved. Other code reads internalSDK and context as shared statics.
 */
package io.gallero.sdk.reactnative;

import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations;

public class GalleroSDKHelper {
    public static GalleroSDK internalSDK;
    public static Context context;
    private static GalleroSDKWrapper wrapper;

    // -----------------------------------------------------------------------------------------------------------
    // SDK Initialization
    // -----------------------------------------------------------------------------------------------------------

    private static boolean isSdkInitialized;

    /**
     * On rejection the callback never runs, so the wrapper, context and flag keep their earlier
     * values.
     */
    public static void initializeSDK(ReadableMap config, Application application, Promise promise) {
        SBNWOperations.INSTANCE.initializeSdk(
        application, config.toHashMap(),
        new ResultProxyDelegate(promise, new ResultProxyCallback() {
          @Override
          public void onSuccess() {
            setWrapper(new GalleroSDKWrapper(application));
            GalleroSDKHelper.context = application;
            GalleroSDKHelper.internalSDK = getWrapper().galleroSDK;
            // The flag is set last, so it reads true only once wrapper, context and internalSDK
            // are assigned.
            markSdkInitialized(true);
          }
        })
      );
    }

    /**
     * Synchronized with setSdkInitialized, so a flag written on the callback's thread is visible
     * to callers on other threads.
     */
    public static synchronized boolean isSdkInitialized() {
        return isSdkInitialized;
    }

    private static synchronized void setSdkInitialized(boolean initialized) {
        isSdkInitialized = initialized;
    }
  
  static GalleroSDKWrapper getWrapper() {  
    return wrapper;  
  }  
  
  static void setWrapper(GalleroSDKWrapper sdkWrapper) {  
    wrapper = sdkWrapper;  
  }  
  
  static void markSdkInitialized(boolean initialized) {  
    setSdkInitialized(initialized);  
  }  
}

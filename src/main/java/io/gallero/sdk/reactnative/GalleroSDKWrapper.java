/*
 * Gives this module the shared wrapper's services by passing the Application to the base class,
 * adding nothing else.
 */
package io.gallero.sdk.reactnative;

import android.app.Application;

import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWGalleroSDKWrapper;

/**
 * The SDK services of the React Native module: the wrapper's ones.
 */
public class GalleroSDKWrapper extends SBNWGalleroSDKWrapper {
    public GalleroSDKWrapper(Application application) {
        super(application);
    }
}

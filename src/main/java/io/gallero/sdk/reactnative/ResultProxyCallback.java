package io.gallero.sdk.reactnative;

/**
 * This interface can be used to tag on additional functionality when the
 * promise bridge reports success, before the promise is resolved.
 */
public interface ResultProxyCallback {
    /**
     * Runs just before the promise resolves, and never when it is rejected.
     */
    public void onSuccess();
}

/*
 * Adapts the native SDK's resolve and reject callbacks to a React Native Promise. It can run a
 * ResultProxyCallback on success before resolving.
 */
package io.gallero.sdk.reactnative;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;

import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate;

import java.util.Map;

public class ResultProxyDelegate implements SBNWProxyDelegate {
  private final Promise promise;
  private ResultProxyCallback callback;

  public ResultProxyDelegate(@NonNull Promise promise) {
    this.promise = promise;
  }

  @Override
  public void didResolvePromise(@NonNull Map<String, ?> data) {
    // Runs before resolve, so JavaScript sees any state the callback sets up; the one-argument
    // constructor leaves callback null.
    if (callback != null) {
      callback.onSuccess();
    }
    promise.resolve(JSONUtils.toWritableMap(data));
  }

  @Override
  public void didRejectPromise(@NonNull Map<String, ?> data) {
    promise.reject(new Exception((String) data.get("message")));
  }

  public ResultProxyDelegate(
    @NonNull Promise promise,
    @NonNull ResultProxyCallback callback
  ) {
    this.promise = promise;
    this.callback = callback;
  }
}

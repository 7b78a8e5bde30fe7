/*
 * Rejects a promise with a plain message string, which JavaScript receives as the error.
 */
package io.gallero.sdk.reactnative;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;

public class ResponseUtils {
  public static void errorMessageJson(String message, Promise promise) {
    Arguments.createMap().putString("error", message);
    promise.reject(message);
  }
}

/*
 * Every message goes out at info level under one fixed tag, so the SDK's output can be filtered by
 * that tag.
 */
package com.talsano.surveys.helpers;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log.
 */
public class Logger {
    private static final String TAG = "TalsanoSurveys";

    public void log(String message) {
        Log.i(TAG, message);
    }
}

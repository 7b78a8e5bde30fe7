/*
 * onClick is final, so every subclass goes through the time check; the action goes in doClick.
 */
package com.talsano.surveys.presentation.base;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores the taps following an accepted one within a short interval, so a
 * double tap triggers its action once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;
    /**
     * Starting at minus the interval lets the first tap through even at uptime 0: 0 - (-500) =
     * 500, which is not below 500.
     */
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        // Only accepted taps restart the window: taps at 0, 300 and 600 ms run at 0 and 600.
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}

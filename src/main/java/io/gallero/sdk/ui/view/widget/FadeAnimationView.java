/*
 * A view that starts hidden and, while shown, pulses its alpha between a dim and a full level
 * until it is stopped. Start shows it and runs an endlessly reversing animation; stop clears that
 * animation and removes the view from layout again.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

/** A dimming layer that pulses while a picture is being processed. */
public class FadeAnimationView extends View {

    public FadeAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setVisibility(GONE);
    }

    public void startProgressAnimation() {
        setVisibility(VISIBLE);
        // Each half cycle takes 600 ms, going from 30% to full alpha, and REVERSE plays every
        // second run backwards.
        AlphaAnimation pulse = new AlphaAnimation(0.3f, 1f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopProgressAnimation() {
        clearAnimation();
        setVisibility(GONE);
    }
}

/*
 * Decided once at construction: the toggle passes when the condition's values include "android",
 * and it never changes or notifies the listener afterwards.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

import java.util.List;

public class PlatformConditionToggle extends ConditionToggle {
    private static final String ANDROID_PLATFORM = "android";

    PlatformConditionToggle(@NonNull List<String> values, @NonNull Listener listener) {
        super(listener);
        this.conditionPassed = values.contains(ANDROID_PLATFORM);
    }

    @Override
    void clear() {
    }

}

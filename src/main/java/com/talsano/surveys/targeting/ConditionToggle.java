/*
 * Base type for one targeting condition. A subclass sets the public conditionPassed flag, which
 * starts false, may call the listener when it changes, and releases any subscriptions in the
 * package-private clear.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

abstract public class ConditionToggle {

    public interface Listener {
        void onConditionToggled();
    }

    public Boolean conditionPassed = false;

    @NonNull
    protected final Listener listener;

    abstract void clear();

    public ConditionToggle(@NonNull Listener listener) {
        this.listener = listener;
    }
}

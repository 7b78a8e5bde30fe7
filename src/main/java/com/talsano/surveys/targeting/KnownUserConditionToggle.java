/*
 * Tracks whether the user has been identified and passes when that matches the condition's
 * expectation. It subscribes to the traits observable on construction and recomputes on every
 * traits update. It notifies the listener only when the pass state flips, and clear unsubscribes.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.traits.UserTrait;

import java.util.List;

public class KnownUserConditionToggle extends ConditionToggle implements Observable.Observer<List<UserTrait>> {

    private final Observable<List<UserTrait>> traitsObservable;
    private final boolean shouldBeKnown;

    /**
     * Unboxing the Boolean argument means a null condition value throws NullPointerException here.
     */
    KnownUserConditionToggle(Boolean condition, Observable<List<UserTrait>> traitsObservable, Listener listener) {
        super(listener);
        this.shouldBeKnown = condition;
        this.traitsObservable = traitsObservable;
        traitsObservable.addObserver(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KnownUserConditionToggle that = (KnownUserConditionToggle) o;
        return ObjectsUtils.equals(traitsObservable, that.traitsObservable) &&
                ObjectsUtils.equals(shouldBeKnown, that.shouldBeKnown);
    }

    @Override
    public int hashCode() {
        return ObjectsUtils.hash(traitsObservable, shouldBeKnown);
    }

    @Override
    public void update(List<UserTrait> traits) {
        boolean previousConditionPassed = conditionPassed;
        boolean recognized = false;
        // The user counts as recognized once a trait has key "user_id" and a non-null value, and
        // the loop stops there. An empty list, or one without such a trait, leaves recognized
        // false. The comparison calls equals on the trait's key, so that key must be non-null.
        for (UserTrait trait : traits) {
            if (trait.key.equals("user_id") && trait.value != null) {
                recognized = true;
            } else {
                recognized = false;
            }
            if (recognized) {
                break;
            }
        }
        // With shouldBeKnown false and no user_id trait, recognized is false and the condition
        // passes. Once a user_id arrives, it fails and the listener is told.
        conditionPassed = recognized == shouldBeKnown;
        if (previousConditionPassed != conditionPassed) {
            listener.onConditionToggled();
        }
    }

    @Override
    void clear() {
        traitsObservable.removeObserver(this);
    }
}

/*
 * Passes when the user's current traits contain at least one of the key and value pairs built from
 * the survey condition. It subscribes to the traits observable when created and recomputes on each
 * traits update. It notifies the listener only when the result flips, and it unsubscribes in
 * clear.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;
import com.talsano.surveys.helpers.Observable;
import com.talsano.surveys.traits.UserTrait;

import java.util.List;

public class UserTraitsConditionToggle extends ConditionToggle implements Observable.Observer<List<UserTrait>> {

    private final Observable<List<UserTrait>> traitsObservable;
    private final List<UserTrait> surveyTraits;

    UserTraitsConditionToggle(List<UserTrait> traits, Observable<List<UserTrait>> traitsObservable, Listener listener) {
        super(listener);
        this.surveyTraits = traits;
        this.traitsObservable = traitsObservable;
        traitsObservable.addObserver(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserTraitsConditionToggle that = (UserTraitsConditionToggle) o;
        return ObjectsUtils.equals(traitsObservable, that.traitsObservable) &&
                ObjectsUtils.equals(surveyTraits, that.surveyTraits);
    }

    @Override
    public int hashCode() {
        return ObjectsUtils.hash(traitsObservable, surveyTraits);
    }

    @Override
    public void update(List<UserTrait> traits) {
        boolean previousConditionPassed = conditionPassed;
        // The assignment inside the if stores each contains result, which relies on UserTrait
        // equality, and stops at the first match with true. If nothing matches, the last result,
        // false, remains. With an empty surveyTraits list the loop does not run, and the flag
        // keeps its previous value.
        for (UserTrait trait : surveyTraits) {
            if (conditionPassed = traits.contains(trait)) {
                break;
            }
        }
        if (previousConditionPassed != conditionPassed) {
            listener.onConditionToggled();
        }
    }

    @Override
    void clear() {
        traitsObservable.removeObserver(this);
    }

}

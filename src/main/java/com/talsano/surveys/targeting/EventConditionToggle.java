/*
 * Holds the event names a condition reacts to and sets its flag from the latest event given to
 * update. It never calls the listener itself; the container runs the check right after updating
 * and then resets the flag, so one event counts for a single evaluation.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.ObjectsUtils;

import java.util.List;

/**
 * Passes when an invoked event name matches one of the condition's event names.
 */
public class EventConditionToggle extends ConditionToggle {
    private final List<String> eventNames;

    public EventConditionToggle(List<String> events, Listener listener) {
        super(listener);
        this.eventNames = events;
    }

    @Override
    void clear() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventConditionToggle that = (EventConditionToggle) o;
        return ObjectsUtils.equals(eventNames, that.eventNames);
    }

    @Override
    public int hashCode() {
        return ObjectsUtils.hash(eventNames);
    }

    /**
     * Each call overwrites the previous result, so an unmatched name sets the flag back to false
     * even after an earlier match.
     */
    public void update(String invokedEventName) {
        if (eventNames.contains(invokedEventName)) {
            this.conditionPassed = true;
        } else {
            this.conditionPassed = false;
        }
    }
}

/*
 * The replay state is guarded by the object's monitor, and observers are always called outside it.
 */
package com.talsano.surveys.helpers;

/**
 * An Observable that keeps the last published value and hands it to each new observer as soon as
 * it registers, so an observer added later still learns the current state.
 */
public class BehaviourObservable<T> extends Observable<T> {
    private T lastValue;
    /**
     * Kept apart from lastValue so that a published null still counts: new
     * BehaviourObservable<>(null) replays null to each observer.
     */
    private boolean hasValue;

    public BehaviourObservable() {
    }

    public BehaviourObservable(T initialValue) {
        lastValue = initialValue;
        hasValue = true;
    }

    @Override
    public void addObserver(Observer<T> observer) {
        // Registered first, so a value published before the read below still arrives through
        // notifyObservers; the replay may then repeat it. The replay also runs when the base
        // ignored a duplicate observer.
        super.addObserver(observer);
        T value;
        boolean replay;
        synchronized (this) {
            value = lastValue;
            replay = hasValue;
        }
        if (replay) {
            observer.update(value);
        }
    }

    @Override
    public void notifyObservers(T value) {
        // Stored before the fan-out, so an observer added during it is replayed the new value.
        synchronized (this) {
            lastValue = value;
            hasValue = true;
        }
        super.notifyObservers(value);
    }
}

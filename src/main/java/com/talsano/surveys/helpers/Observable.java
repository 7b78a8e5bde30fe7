/*
 * Observers are called synchronously, on the publishing thread, in registration order.
 */
package com.talsano.surveys.helpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each published value to the observers registered at that moment.
 */
public class Observable<T> {

    public interface Observer<T> {
        void update(T value);
    }

    /**
     * CopyOnWriteArrayList lets notifyObservers iterate a snapshot, so an observer may add or
     * remove observers, itself included, during update without a ConcurrentModificationException;
     * one removed mid-round still gets that round's value.
     */
    protected final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer<T> observer) {
        // A repeated add is ignored, so one observer gets each value once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public void notifyObservers(T value) {
        for (Observer<T> observer : observers) {
            observer.update(value);
        }
    }
}

/*
 * Tracks which screens the user is currently on and publishes every change. Each call replaces the
 * set with a new one and notifies observers with a CurrentScreensState. clear sends null as the
 * invoked screen, and ScreenConditionToggle ignores such notifications.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.helpers.BehaviourObservable
import com.talsano.surveys.helpers.Observable

internal class CurrentScreensStore {

    private val screensObservable: Observable<CurrentScreensState> = BehaviourObservable()
    private var currentScreens: Set<String> = emptySet()

    fun clear() {
        currentScreens = emptySet()
        screensObservable.notifyObservers(CurrentScreensState(currentScreens, null))
    }

    fun userEntersScreen(screen: String) {
        // Entering a screen that is already in the set leaves the set unchanged but still notifies
        // observers.
        currentScreens = currentScreens.plus(screen)
        screensObservable.notifyObservers(CurrentScreensState(currentScreens, screen))
    }

    fun userLeavesScreen(screen: String) {
        currentScreens = currentScreens.minus(screen)
        screensObservable.notifyObservers(CurrentScreensState(currentScreens, screen))
    }

    fun observeCurrentScreens(): Observable<CurrentScreensState> {
        return screensObservable
    }
}

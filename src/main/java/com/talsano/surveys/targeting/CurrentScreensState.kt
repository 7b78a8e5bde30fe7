/*
 * Snapshot of the screens the user is on, plus the screen whose entry or exit produced it, or null
 * after a clear.
 */
package com.talsano.surveys.targeting

internal data class CurrentScreensState(val currentScreens: Set<String>, val invokedScreen: String?)

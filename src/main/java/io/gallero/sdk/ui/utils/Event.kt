package io.gallero.sdk.ui.utils

/** A one-shot navigation event that a view model hands to its screen. */
interface Event

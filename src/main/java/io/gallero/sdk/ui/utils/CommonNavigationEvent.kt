/*
 * Two singleton events, cancel and invalid licence, that any ready-to-use screen can receive.
 */
package io.gallero.sdk.ui.utils

/** Navigation events shared by all ready-to-use screens. */
sealed class CommonNavigationEvent : Event {
    object Cancel : CommonNavigationEvent()
    object InvalidLicense : CommonNavigationEvent()
}

/*
 * Sealed navigation events of the multiple-objects scan, whose one subtype ends the scan.
 */
package io.gallero.sdk.ui.view.multiple_objects

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

sealed class BusinessCardsScannerNavigationEvent : Event {
    /** The scan ends with these pages (one per detected object). */
    data class SaveAndFinish(val snappedObjects: List<Page>) : BusinessCardsScannerNavigationEvent()
}

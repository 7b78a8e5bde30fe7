/*
 * Navigation events of the document scanner; closeSnapping packs a CloseSnapping's pages and
 * settings into the result intent, then finishes.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

sealed class DocumentScannerNavigationEvent : Event {
    /**
     * snappedPages defaults to empty, so parseResult then yields an empty page list.
     */
    data class CloseSnapping(
        val snappedPages: List<Page> = listOf(),
        val flashEnabled: Boolean,
        val multiPageEnabled: Boolean,
        val autoSnappingEnabled: Boolean
    ) : DocumentScannerNavigationEvent()
}

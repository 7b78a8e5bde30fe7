/*
 * Navigation event emitted once a step's text is accepted, carrying that step's tag, text and
 * confidence.
 */
package io.gallero.sdk.ui.view.generictext

import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

sealed class TextDataScannerNavigationEvent : Event {
    data class TextDataScannerStepScanned(val stepResult: TextDataScannerStepResult): TextDataScannerNavigationEvent()
}

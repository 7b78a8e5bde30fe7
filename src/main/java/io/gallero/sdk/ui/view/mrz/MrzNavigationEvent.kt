/*
 * Sealed navigation events of the MRZ camera screen, currently only MrzScanned.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class MrzNavigationEvent : Event {
    /** Carries a recognised MRZ to the screen, which beeps and returns it. */
    data class MrzScanned(val mrzRecognitionResult: MRZRecognitionResult) : MrzNavigationEvent()
}

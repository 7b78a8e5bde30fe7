/*
 * Navigation events of the health insurance card screen; its single case carries the recognised
 * card that the screen hands back.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class HealthInsuranceCardNavigationEvent : Event {
    /** A card was read completely; the screen returns it. */
    data class HealthInsuranceCardScanned(val result: HealthInsuranceCardRecognitionResult) : HealthInsuranceCardNavigationEvent()
}

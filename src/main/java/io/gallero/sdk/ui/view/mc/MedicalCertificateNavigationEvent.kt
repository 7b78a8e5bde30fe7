/*
 * Defines the medical certificate flow's navigation events; the single event carries the wrapped
 * recognizer result once a scan finishes.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

internal sealed class MedicalCertificateNavigationEvent : Event {
    data class MedicalCertificateScanned(
        val rtuResult: ResultWrapper<MedicalCertificateRecognizerResult>
    ) : MedicalCertificateNavigationEvent()
}

package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * MRZ scanning session
 */
class MrzScanningSession {
    /**
     * With no replay and no buffer, results emitted while nobody collects are dropped.
     */
    private val scannedMrzSubject = MutableSharedFlow<MRZRecognitionResult>()

    /** Observe MRZ results */
    fun observeMrzScanningResults(): SharedFlow<MRZRecognitionResult> = scannedMrzSubject

    /** Push a new MRZ recognition result. */
    suspend fun pushNewMrzScanningResult(mrzScanningResult: MRZRecognitionResult) {
        // Suspends until every current collector has received the result.
        scannedMrzSubject.emit(mrzScanningResult)
    }
}

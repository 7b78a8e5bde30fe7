/*
 * Passes each pushed barcode result to whoever is collecting the shared flow at that moment;
 * results pushed while nobody collects are not replayed later.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BarcodeScanningSession {
    private val scannedBarcodeSubject = MutableSharedFlow<BarcodeScanningResult>(
        extraBufferCapacity = Integer.MAX_VALUE
    )

    fun pushNewBarcodeScanningResult(barcodeScanningResult: BarcodeScanningResult) {
        // The near-unbounded extra buffer keeps tryEmit from dropping results when collectors fall
        // behind.
        scannedBarcodeSubject.tryEmit(barcodeScanningResult)
    }

    fun observeBarcodeScanningResults(): SharedFlow<BarcodeScanningResult> = scannedBarcodeSubject
}

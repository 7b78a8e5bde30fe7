package io.gallero.sdk.barcode.entity

import io.gallero.barcodescanner.BarcodeScanner

/**
 * Barcode Scanner Engine modes.
 */
enum class EngineMode(val coreEngineMode: BarcodeScanner.CoreEngineMode) {
    /**
     * Legacy engine mode, optimized for speed.
     */
    LegacyFast(BarcodeScanner.CoreEngineMode.LEGACY_FAST),

    /**
     * Next generation engine mode.
     */
    NextGen(BarcodeScanner.CoreEngineMode.NEXT_GEN);
}

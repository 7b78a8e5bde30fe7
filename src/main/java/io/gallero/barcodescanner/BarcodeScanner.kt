/*
 * Serves only as the outer name of the engine-mode enum, referenced as
 * BarcodeScanner.CoreEngineMode.
 */
package io.gallero.barcodescanner

/**
 * The barcode engine's own names.
 */
class BarcodeScanner {
    enum class CoreEngineMode {
        LEGACY_FAST,
        NEXT_GEN
    }
}

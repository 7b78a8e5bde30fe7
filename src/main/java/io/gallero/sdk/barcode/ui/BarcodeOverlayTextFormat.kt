package io.gallero.sdk.barcode.ui

/**
 * An enum of available text formats for Gallero SDK's `BarcodeOverlay` items.
 */
enum class BarcodeOverlayTextFormat {
    /**
     * Text format is not set.
     */
    NONE,

    /**
     * Only the barcode's code string is displayed as text.
     */
    CODE,

    /**
     * Both the barcode's code string and its type is displayed as text.
     */
    CODE_AND_TYPE;
}

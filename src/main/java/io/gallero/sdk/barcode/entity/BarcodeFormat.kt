/*
 * Symbologies that a barcode config may request. The detector maps each one to a ZXing format, and
 * maps the results back by name.
 */
package io.gallero.sdk.barcode.entity

/**
 * Barcode symbologies the detector can be asked for.
 */
enum class BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    MSI_PLESSEY;

    companion object {
        /**
         * Every format, the default of a detector configuration.
         */
        @JvmStatic
        val ALL_FORMATS: List<BarcodeFormat> = values().toList()
    }
}

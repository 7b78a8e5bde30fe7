/*
 * Enums that a JSON configuration's barcode settings are read into. With Gson's default enum
 * handling, the JSON must spell each value exactly as its constant name.
 */
package io.gallero.sdk.ui.configuration.json

/** Barcode formats of a JSON configuration (the names of the SDK's formats). */
enum class JsonBarcodeFormat {
    /**
     * Renaming or removing a constant changes which JSON strings are accepted.
     */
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
    MSI_PLESSEY
}

/** Document formats of a JSON configuration (the names of the SDK's document formats). */
enum class JsonBarcodeDocumentFormat {
    /**
     * The same name-matching rule applies as for the barcode formats above.
     */
    AAMVA,
    BOARDING_PASS,
    DE_MEDICAL_PLAN,
    MEDICAL_CERTIFICATE,
    ID_CARD_PDF_417,
    SEPA,
    SWISS_QR,
    VCARD,
    GS1
}

/** What the selection overlay writes below each barcode. */
enum class JsonBarcodeOverlayTextFormat {
    NONE,
    CODE,
    CODE_AND_TYPE
}

/** What the barcode confirmation dialog shows of the barcode. */
enum class JsonBarcodeDialogFormat {
    TYPE,
    TYPE_AND_CODE
}

/** The styling of the barcode confirmation dialog (read by no screen yet). */
class JsonDialogStyle

/*
 * Document formats that a scanner config can list among its accepted document formats.
 */
package io.gallero.sdk.barcode.entity

/**
 * Document formats that a barcode's text may carry.
 */
enum class BarcodeDocumentFormat {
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

package io.gallero.mrzscanner.model

/**
 * Declaration order sets ordinals; Undefined is first, with ordinal 0.
 */
enum class MRZDocumentType {
    /**
     * Document type is unknown
     */
    Undefined,

    /**
     * Passport
     */
    Passport,

    /**
     * Travel document
     */
    TravelDocument,

    /**
     * Visa
     */
    Visa,

    /**
     * ID card
     */
    IDCard,

    /**
     * Swiss driver license card
     */
    SwissDriverLicense;
}

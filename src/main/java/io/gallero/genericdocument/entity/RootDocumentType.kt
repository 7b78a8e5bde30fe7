/*
 * Lists the supported root document types; each holds a GenericDocument.Type whose name, display
 * name and identifier all equal the entry's own name.
 */
package io.gallero.genericdocument.entity

/**
 * GenericDocumentLibrary matches a document's type name against these name strings, so changing
 * one alters which wrapper a document gets or makes it unsupported.
 */
enum class RootDocumentType(val type: GenericDocument.Type) {
    DeIdCardFront(
        GenericDocument.Type(
            name = "DeIdCardFront",
            displayName = "DeIdCardFront",
            identifier = "DeIdCardFront"
        )
    ),
    DeIdCardBack(
        GenericDocument.Type(
            name = "DeIdCardBack",
            displayName = "DeIdCardBack",
            identifier = "DeIdCardBack"
        )
    ),
    DePassport(
        GenericDocument.Type(
            name = "DePassport",
            displayName = "DePassport",
            identifier = "DePassport"
        )
    ),
    DeDriverLicenseFront(
        GenericDocument.Type(
            name = "DeDriverLicenseFront",
            displayName = "DeDriverLicenseFront",
            identifier = "DeDriverLicenseFront"
        )
    ),
    DeDriverLicenseBack(
        GenericDocument.Type(
            name = "DeDriverLicenseBack",
            displayName = "DeDriverLicenseBack",
            identifier = "DeDriverLicenseBack"
        )
    );

    companion object {
        /**
         * Holds all five entries in declaration order, which is the same as values(); a new entry
         * must be added here by hand.
         */
        val ALL_TYPES = listOf(
            DeIdCardFront,
            DeIdCardBack,
            DePassport,
            DeDriverLicenseFront,
            DeDriverLicenseBack
        )
    }
}

/*
 * Gives GenericDocumentWrapper the type name DeDriverLicenseBack, kept as a companion constant
 * readable without an instance.
 */
package io.gallero.genericdocument.entity

/**
 * Wrapper of a DeDriverLicenseBack document.
 */
class DeDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseBack"
    }
}

/*
 * Gives GenericDocumentWrapper the type name DeDriverLicenseFront, as a companion constant usable
 * without any instance.
 */
package io.gallero.genericdocument.entity

/**
 * Wrapper of a DeDriverLicenseFront document.
 */
class DeDriverLicenseFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeDriverLicenseFront"
    }
}

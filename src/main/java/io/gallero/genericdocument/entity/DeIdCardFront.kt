/*
 * Binds GenericDocumentWrapper to the DeIdCardFront type name, stored as a companion constant
 * usable without an instance.
 */
package io.gallero.genericdocument.entity

/**
 * Wrapper of a DeIdCardFront document.
 */
class DeIdCardFront(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardFront"
    }
}

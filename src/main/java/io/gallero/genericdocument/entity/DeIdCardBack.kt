/*
 * Binds GenericDocumentWrapper to the DeIdCardBack type name, stored as a companion constant for
 * use without an instance.
 */
package io.gallero.genericdocument.entity

/**
 * Wrapper of a DeIdCardBack document.
 */
class DeIdCardBack(document: GenericDocument) : GenericDocumentWrapper(document) {
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    companion object {
        const val DOCUMENT_TYPE = "DeIdCardBack"
    }
}

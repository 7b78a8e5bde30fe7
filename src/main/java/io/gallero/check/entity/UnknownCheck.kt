/*
 * Represents a check of unrecognized type. It adds no field properties and just names UnknownCheck
 * as its required document type.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.GenericDocument

class UnknownCheck(document: GenericDocument) : Check(document) {

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_NORMALIZED_TYPE
    }

    companion object {
        const val DOCUMENT_TYPE = "UnknownCheck"
        const val DOCUMENT_NORMALIZED_TYPE = "UnknownCheck"
    }
}

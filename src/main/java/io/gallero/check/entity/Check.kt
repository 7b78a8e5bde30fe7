/*
 * Subclasses supply only the type string; the document is stored as given and exposed as a
 * read-only property.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.GenericDocument

/**
 * Base of the cheque wrappers: holds the recognised document; each wrapper names the document
 * type it reads.
 */
abstract class Check(val document: GenericDocument) {
    abstract fun getRequiredDocumentType(): String
}

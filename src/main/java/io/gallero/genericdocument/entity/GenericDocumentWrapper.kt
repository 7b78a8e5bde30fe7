package io.gallero.genericdocument.entity

/**
 * Base wrapper around a [GenericDocument].
 *
 * Concrete wrapper implementations are specific to certain document types.
 *
 */
open class GenericDocumentWrapper(
    val document: GenericDocument,
) {

    /**
     * A null requiredDocumentType skips the check, so the base wrapper accepts any document type.
     */
    init {
        if (
            requiredDocumentType != null
            && document.type.name != requiredDocumentType
        ) {
            throw Error("Document wrapper expects $requiredDocumentType document type but was given ${document.type}")
        }
    }

    /**
     * Override with a getter: init reads this before subclass fields are initialized, so a stored
     * value would still be null there.
     */
    open val requiredDocumentType: String? get() = null
}

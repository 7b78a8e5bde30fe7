/*
 * Maps a generic document to the wrapper class chosen by its type name, reached either through the
 * `wrap` extension or by calling the factory directly.
 */
package io.gallero.genericdocument.entity

object GenericDocumentLibrary {
    fun GenericDocument.wrap(): GenericDocumentWrapper {
        return wrapperFromGenericDocument(this)
    }

    fun wrapperFromGenericDocument(genericDocument: GenericDocument): GenericDocumentWrapper {
        // Compares the type name string with each RootDocumentType's name; for example, a document
        // named "DePassport" yields DePassport, and any other name throws AssertionError.
        return when(genericDocument.type.name) {
            RootDocumentType.DeIdCardFront.type.name -> DeIdCardFront(genericDocument)
            RootDocumentType.DeIdCardBack.type.name -> DeIdCardBack(genericDocument)
            RootDocumentType.DePassport.type.name -> DePassport(genericDocument)
            RootDocumentType.DeDriverLicenseFront.type.name -> DeDriverLicenseFront(genericDocument)
            RootDocumentType.DeDriverLicenseBack.type.name -> DeDriverLicenseBack(genericDocument)
            else -> throw AssertionError("Unsupported root document type")
        }
    }
}

/*
 * Wraps a generic document as a USACheck and builds text field wrappers for its account number,
 * auxiliary on-us and transit number fields during construction.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.TextFieldWrapper

class USACheck(document: GenericDocument) : Check(document) {

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_NORMALIZED_TYPE
    }

    // Field access in Java via `getXXX()`
    val accountNumber = TextFieldWrapper(document.fieldByTypeName(USACheck.FieldNames.ACCOUNT_NUMBER)!!)
    /**
     * The account and transit numbers use !!, so construction throws NullPointerException when
     * either is absent. This field is optional instead: it is null when the lookup finds nothing.
     */
    val auxiliaryOnUs = document.fieldByTypeName(USACheck.FieldNames.AUXILIARY_ON_US)
        ?.let { TextFieldWrapper(it) }
    val transitNumber = TextFieldWrapper(document.fieldByTypeName(USACheck.FieldNames.TRANSIT_NUMBER)!!)

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "USACheck.AccountNumber"
        const val AUXILIARY_ON_US = "USACheck.AuxiliaryOnUs"
        const val TRANSIT_NUMBER = "USACheck.TransitNumber"
    }

    object FieldNames {
        const val ACCOUNT_NUMBER = "AccountNumber"
        const val AUXILIARY_ON_US = "AuxiliaryOnUs"
        const val TRANSIT_NUMBER = "TransitNumber"
    }

    companion object {
        const val DOCUMENT_TYPE = "USACheck"
        const val DOCUMENT_NORMALIZED_TYPE = "USACheck"
    }
}

/*
 * Wraps a generic document as a KWTCheck and builds text field wrappers for its account number,
 * cheque number and sort code when the object is constructed. The properties look up fields by
 * their plain names. The qualified NormalizedFieldNames match the KWTCheck keys in
 * ModelConstants.fieldProps.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.TextFieldWrapper

class KWTCheck(document: GenericDocument) : Check(document) {

    override fun getRequiredDocumentType(): String {
        return DOCUMENT_NORMALIZED_TYPE
    }

    // Field access in Java via `getXXX()`
    val accountNumber = TextFieldWrapper(document.fieldByTypeName(FieldNames.ACCOUNT_NUMBER)!!)
    val chequeNumber = TextFieldWrapper(document.fieldByTypeName(FieldNames.CHEQUE_NUMBER)!!)
    val sortCode = TextFieldWrapper(document.fieldByTypeName(FieldNames.SORT_CODE)!!)

    object NormalizedFieldNames {
        const val ACCOUNT_NUMBER = "KWTCheck.AccountNumber"
        const val CHEQUE_NUMBER = "KWTCheck.ChequeNumber"
        const val SORT_CODE = "KWTCheck.SortCode"
    }

    object FieldNames {
        const val ACCOUNT_NUMBER = "AccountNumber"
        const val CHEQUE_NUMBER = "ChequeNumber"
        const val SORT_CODE = "SortCode"
    }

    companion object {
        const val DOCUMENT_TYPE = "KWTCheck"
        const val DOCUMENT_NORMALIZED_TYPE = "KWTCheck"
    }
}

/*
 * Holds static lookup tables for check documents. One table gives display properties per field,
 * keyed by qualified "Type.Field" names; the other gives properties per document, keyed by type
 * name. Every field entry here is Hidden, and the document keys match the type strings in
 * RootDocumentType.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.FieldProperties.DisplayState.Hidden

object ModelConstants {
    /**
     * Keys carry the document type as a prefix, so fields that share a plain name stay distinct;
     * AccountNumber, for example, appears under five check types. The first FieldProperties
     * argument is the unqualified label. The two "Check." entries have no country prefix.
     */
    val fieldProps = mapOf<String, FieldProperties>(
        "Check.FontType" to FieldProperties("Check font", Hidden),
        "Check.RawString" to FieldProperties("Raw String", Hidden),
        "USACheck.AccountNumber" to FieldProperties("AccountNumber", Hidden),
        "USACheck.AuxiliaryOnUs" to FieldProperties("AuxiliaryOnUs", Hidden),
        "USACheck.TransitNumber" to FieldProperties("TransitNumber", Hidden),
        "FRACheck.AccountNumber" to FieldProperties("AccountNumber", Hidden),
        "FRACheck.ChequeNumber" to FieldProperties("ChequeNumber", Hidden),
        "FRACheck.RoutingNumber" to FieldProperties("RoutingNumber", Hidden),
        "KWTCheck.AccountNumber" to FieldProperties("AccountNumber", Hidden),
        "KWTCheck.ChequeNumber" to FieldProperties("ChequeNumber", Hidden),
        "KWTCheck.SortCode" to FieldProperties("SortCode", Hidden),
        "AUSCheck.AccountNumber" to FieldProperties("AccountNumber", Hidden),
        "AUSCheck.AuxDomestic" to FieldProperties("AuxDomestic", Hidden),
        "AUSCheck.BSB" to FieldProperties("BSB", Hidden),
        "AUSCheck.ExtraAuxDomestic" to FieldProperties("ExtraAuxDomestic", Hidden),
        "AUSCheck.TransactionCode" to FieldProperties("TransactionCode", Hidden),
        "INDCheck.AccountNumber" to FieldProperties("AccountNumber", Hidden),
        "INDCheck.SerialNumber" to FieldProperties("SerialNumber", Hidden),
        "INDCheck.SortNumber" to FieldProperties("SortNumber", Hidden),
        "INDCheck.TransactionCode" to FieldProperties("TransactionCode", Hidden),
    )

    /**
     * Has one entry per RootDocumentType constant, six in all including UnknownCheck, and each
     * value repeats its own key as the name.
     */
    val docProps = mapOf<String, DocumentProperties>(
        "USACheck" to DocumentProperties("USACheck"),
        "FRACheck" to DocumentProperties("FRACheck"),
        "KWTCheck" to DocumentProperties("KWTCheck"),
        "AUSCheck" to DocumentProperties("AUSCheck"),
        "INDCheck" to DocumentProperties("INDCheck"),
        "UnknownCheck" to DocumentProperties("UnknownCheck"),
    )
}

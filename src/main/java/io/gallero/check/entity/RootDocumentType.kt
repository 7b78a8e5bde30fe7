/*
 * Lists the six check document types. Each maps to a GenericDocument.Type built with the same name
 * in all three positions.
 */
package io.gallero.check.entity

import io.gallero.genericdocument.entity.GenericDocument

enum class RootDocumentType(val type: GenericDocument.Type) {

    USACheck(GenericDocument.Type("USACheck", "USACheck", "USACheck")),
    FRACheck(GenericDocument.Type("FRACheck", "FRACheck", "FRACheck")),
    KWTCheck(GenericDocument.Type("KWTCheck", "KWTCheck", "KWTCheck")),
    AUSCheck(GenericDocument.Type("AUSCheck", "AUSCheck", "AUSCheck")),
    INDCheck(GenericDocument.Type("INDCheck", "INDCheck", "INDCheck")),
    UnknownCheck(GenericDocument.Type("UnknownCheck", "UnknownCheck", "UnknownCheck"));

    companion object {
        /**
         * Holds the constants in declaration order, which is the same order that values() returns.
         */
        val ALL_TYPES: List<RootDocumentType> = listOf(USACheck, FRACheck, KWTCheck, AUSCheck, INDCheck, UnknownCheck)
    }
}

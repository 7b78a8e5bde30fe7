/*
 * Converts each JSON check standard into the SDK's matching root document type, one check type per
 * country code.
 */
package io.gallero.sdk.ui.view.check.configuration.json

/**
 * The when has no else branch, so a new JsonCheckStandard constant fails to compile until it gets
 * its own mapping here.
 */
fun JsonCheckStandard.toSdk(): io.gallero.check.entity.RootDocumentType =
    when (this) {
        JsonCheckStandard.USA -> io.gallero.check.entity.RootDocumentType.USACheck
        JsonCheckStandard.FRA -> io.gallero.check.entity.RootDocumentType.FRACheck
        JsonCheckStandard.KWT -> io.gallero.check.entity.RootDocumentType.KWTCheck
        JsonCheckStandard.AUS -> io.gallero.check.entity.RootDocumentType.AUSCheck
        JsonCheckStandard.IND -> io.gallero.check.entity.RootDocumentType.INDCheck
    }

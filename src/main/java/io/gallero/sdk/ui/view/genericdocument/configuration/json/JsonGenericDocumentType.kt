/*
 * Five document types, ID card and driver license split by side, each converted by toSdk.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

enum class JsonGenericDocumentType {
    DeIdCardFront,
    DeIdCardBack,
    DePassport,
    DeDriverLicenseFront,
    DeDriverLicenseBack
}

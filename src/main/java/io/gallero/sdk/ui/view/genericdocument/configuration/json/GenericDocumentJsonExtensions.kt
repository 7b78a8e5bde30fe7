/*
 * Converts the JSON-side document-type and field-display-state enums into the SDK's
 * RootDocumentType and FieldProperties.DisplayState, matching each constant to the one with the
 * same name.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration.json

import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * This when has no else branch, so a new JsonGenericDocumentType constant fails to compile until
 * it gets a branch here.
 */
fun JsonGenericDocumentType.toSdk(): RootDocumentType = when (this) {
    JsonGenericDocumentType.DeIdCardFront -> RootDocumentType.DeIdCardFront
    JsonGenericDocumentType.DeIdCardBack -> RootDocumentType.DeIdCardBack
    JsonGenericDocumentType.DePassport -> RootDocumentType.DePassport
    JsonGenericDocumentType.DeDriverLicenseFront -> RootDocumentType.DeDriverLicenseFront
    JsonGenericDocumentType.DeDriverLicenseBack -> RootDocumentType.DeDriverLicenseBack
}

/**
 * The same one-to-one mapping by name applies, and a new JsonFieldDisplayState constant also needs
 * a branch.
 */
fun JsonFieldDisplayState.toSdk(): FieldProperties.DisplayState = when (this) {
    JsonFieldDisplayState.Hidden -> FieldProperties.DisplayState.Hidden
    JsonFieldDisplayState.VisibleIfNotEmpty -> FieldProperties.DisplayState.VisibleIfNotEmpty
    JsonFieldDisplayState.AlwaysVisible -> FieldProperties.DisplayState.AlwaysVisible
}

/*
 * Adds isValid, true only for Valid status; a null status throws.
 */
package io.gallero.genericdocument.entity

class ValidatedTextFieldWrapper(
    field: Field
) : TextFieldWrapper(field) {
    val isValid = field.validationStatus!! == ValidationStatus.Valid
}

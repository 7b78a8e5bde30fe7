/*
 * Adds the field's OCR value; construction throws when that value is null.
 */
package io.gallero.genericdocument.entity

open class TextFieldWrapper(
    field: Field
) : FieldWrapper(field) {
    val value: OcrResult = field.value!!
}

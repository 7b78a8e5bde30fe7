/*
 * Holds a field's type and nullable image, read once when constructed.
 */
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

open class FieldWrapper(field: Field) {
    val type: Field.Type = field.type
    val image: Bitmap? = field.image
}

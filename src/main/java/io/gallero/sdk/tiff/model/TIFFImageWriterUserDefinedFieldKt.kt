/*
 * Converts a user-defined field to the library's TIFFWriterUserDefinedField, passing all three
 * value slots, only one of which is non-null.
 */
@file:JvmName("TIFFImageWriterUserDefinedFieldKt")

package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterUserDefinedField

fun TIFFImageWriterUserDefinedField.toNative() = TIFFWriterUserDefinedField(
    fieldName, fieldTag, fieldType.toNative(), intValue, doubleValue, stringValue
)

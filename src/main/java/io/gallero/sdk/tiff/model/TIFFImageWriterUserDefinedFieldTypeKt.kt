/*
 * Converts a field value kind to the writer library's type by looking it up by numeric id.
 */
@file:JvmName("TIFFImageWriterUserDefinedFieldTypeKt")

package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterUserDefinedFieldType

fun TIFFImageWriterUserDefinedFieldType.toNative() = TIFFWriterUserDefinedFieldType.getByCode(this.id)

/*
 * Converts a compression option to the writer library's option by looking it up by numeric code.
 */
@file:JvmName("TIFFImageWriterCompressionOptionsKt")

package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterCompressionOptions

fun TIFFImageWriterCompressionOptions.toNative() = TIFFWriterCompressionOptions.getByCode(id)

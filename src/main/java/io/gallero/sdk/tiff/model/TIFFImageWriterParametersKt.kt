/*
 * Converts the parameters to the library's TIFFWriterParameters, passing the filter code and
 * converting the compression and each user-defined field.
 */
@file:JvmName("TIFFImageWriterParametersKt")

package io.gallero.sdk.tiff.model

import io.gallero.tiffwriter.model.TIFFWriterParameters

fun TIFFImageWriterParameters.toNative() = TIFFWriterParameters(
    filter.code, dpi, compression.toNative(), ArrayList(userDefinedFields.map { it.toNative() })
)

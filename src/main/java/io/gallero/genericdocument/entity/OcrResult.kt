/*
 * Pairs recognized text with a confidence score; @Parcelize generates its Parcelable code.
 */
package io.gallero.genericdocument.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OcrResult(
    val text: String,
    val confidence: Float
) : Parcelable

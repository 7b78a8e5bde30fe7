package io.gallero.genericdocument.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A field of a document: its type, the text read (if any), the crop of it and whether it passed
 * validation (null where it has none).
 */
@Parcelize
class Field(
    val type: Type,
    val value: OcrResult? = null,
    val image: Bitmap? = null,
    val validationStatus: ValidationStatus? = null
) : Parcelable {

    /**
     * A field type: its name inside the document ("AccountNumber") and its normalized name, which
     * is prefixed with the document type ("USACheck.AccountNumber").
     */
    @Parcelize
    data class Type(
        val name: String,
        val normalizedName: String
    ) : Parcelable
}

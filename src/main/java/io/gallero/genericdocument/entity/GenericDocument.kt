/*
 * Parcelable tree of recognised documents in which each node keeps its own fields and children,
 * both empty by default. fieldByTypeName searches only this node's fields and returns the first
 * match when names repeat.
 */
package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A recognised document: its type, its fields and its child documents.
 */
@Parcelize
class GenericDocument(
    val type: Type,
    val fields: List<Field> = emptyList(),
    val children: List<GenericDocument> = emptyList()
) : Parcelable {

    /**
     * The field whose type has the given (not normalized) name, if the document has one.
     */
    fun fieldByTypeName(name: String): Field? = fields.firstOrNull { it.type.name == name }

    /**
     * A document type; equal when name, display name and identifier are.
     */
    @Parcelize
    data class Type(
        val name: String,
        val displayName: String,
        val identifier: String
    ) : Parcelable {
        /**
         * Here the normalized name is the plain name, with no prefix added.
         */
        val normalizedName: String
            get() = name
    }
}

package io.gallero.genericdocument.entity

import java.io.Serializable

/**
 * How a document is named by default.
 */
data class DocumentProperties(
    val defaultDisplayText: String
) : Serializable

/*
 * Holds a width and a height that can be parcelled or serialized, with their quotient as ratio.
 */
package io.gallero.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Ratio width : height, e.g. of a document to look for.
 */
@Parcelize
data class AspectRatio(val width: Double, val height: Double) : Parcelable, Serializable {
    /**
     * Computed on each read, so 16 by 9 gives about 1.78.
     */
    val ratio: Double
        get() = width / height
}

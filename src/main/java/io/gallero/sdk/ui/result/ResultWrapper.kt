package io.gallero.sdk.ui.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id of a result kept in a [ResultRepository], and the result's type; it is what screens hand back.
 */
@Parcelize
data class ResultWrapper<T>(val resultId: String, val acceptedType: Class<T>) : Parcelable

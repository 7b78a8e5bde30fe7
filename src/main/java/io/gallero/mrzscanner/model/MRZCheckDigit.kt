/*
 * Holds one check digit read from an MRZ: its character byte, whether it validated, and which
 * field it guards. Callers holding an integer type code use the secondary constructor, which
 * converts the code through the companion's typeFromInt. intValueFromMRZCheckDigitType converts
 * the type back.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import io.gallero.mrzscanner.model.MRZCheckDigitType.*
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

@Parcelize
data class MRZCheckDigit(
    /**
     * The check digit as a character.
     */
    @JvmField
    var checkDigitCharacter: Byte,

    /**
     * Is the check digit valid?
     */
    @JvmField
    var successfullyValidated: Boolean,

    /**
     * Type of the check digit (for which MRZ field this check digit is)
     */
    @JvmField
    var type: MRZCheckDigitType
) : Parcelable {
    /**
     * Codes 1 to 5 select a type, and any other value, including 0, yields
     * MRZCheckDigitTypeUndefined; for example, 3 gives MRZCheckDigitTypeExpirationDate.
     */
    constructor(
        checkDigitCharacter: Byte,
        successfullyValidated: Boolean,
        type: Int
    ) : this(
        checkDigitCharacter,
        successfullyValidated,
        checkDigitTypeFromInt(type)
    )

    /**
     * This is the inverse of typeFromInt, and Undefined becomes 0, so passing the result back
     * through typeFromInt returns the same type for every value.
     */
    fun intValueFromMRZCheckDigitType(): Int = when (type) {
        MRZCheckDigitTypeDocumentNumber -> 1
        MRZCheckDigitTypeDateOfBirth -> 2
        MRZCheckDigitTypeExpirationDate -> 3
        MRZCheckDigitTypePersonalNumber -> 4
        MRZCheckDigitTypeGeneral -> 5
        else -> 0
    }

    companion object {

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        fun typeFromInt(value: Int): MRZCheckDigitType = when (value) {
            1 -> MRZCheckDigitTypeDocumentNumber
            2 -> MRZCheckDigitTypeDateOfBirth
            3 -> MRZCheckDigitTypeExpirationDate
            4 -> MRZCheckDigitTypePersonalNumber
            5 -> MRZCheckDigitTypeGeneral
            else -> MRZCheckDigitTypeUndefined
        }


        /**
         * Private alias of typeFromInt, used only by the secondary constructor.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        private inline fun checkDigitTypeFromInt(type: Int): MRZCheckDigitType =
            typeFromInt(type)
    }
}

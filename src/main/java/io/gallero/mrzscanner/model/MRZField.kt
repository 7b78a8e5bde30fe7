/*
 * Holds one recognized MRZ field: its text value, average recognition confidence and name. Integer
 * name codes become MRZFieldName through the companion's nameFromInt, which the integer-based
 * secondary constructor calls.
 */
package io.gallero.mrzscanner.model

import android.os.Parcelable
import io.gallero.mrzscanner.model.MRZFieldName.*
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.parcelize.Parcelize

@Parcelize
data class MRZField(
    /**
     * The recognized value of the given MRZ field
     */
    @JvmField val value: String,

    /**
     * Average recognition confidence
     */
    @JvmField val averageRecognitionConfidence: Double,

    @JvmField val name: MRZFieldName
) : Parcelable {

    /**
     * Creates a placeholder for the given name with an empty value and zero confidence.
     */
    constructor(
        name: MRZFieldName
    ) : this("", 0.0, name)

    /**
     * The argument order differs from the primary constructor because the name code comes first;
     * for example, code 7 produces a DateOfBirth field.
     */
    constructor(
        name: Int,
        value: String,
        confidenceValue: Double
    ) : this(value, confidenceValue, fieldNameFromInt(name))

    companion object {

        // Codes 1 to 18 map to the names in declaration order, and any other code, such as 0 or
        // 19, yields Unknown.
        @JvmStatic
        fun nameFromInt(value: Int): MRZFieldName = when (value) {
            1 -> DocumentCode
            2 -> IssuingStateOrOrganization
            3 -> DepartmentOfIssuance
            4 -> FirstName
            5 -> LastName
            6 -> Nationality
            7 -> DateOfBirth
            8 -> Gender
            9 -> DateOfExpiry
            10 -> PersonalNumber
            11 -> TravelDocType
            12 -> Optional1
            13 -> Optional2
            14 -> DiscreetIssuingStateOrOrganization
            15 -> KindOfDocument
            16 -> PINCode
            17 -> LanguageCode
            18 -> VersionNumber
            else -> Unknown
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        private inline fun fieldNameFromInt(value: Int): MRZFieldName = nameFromInt(value)
    }
}

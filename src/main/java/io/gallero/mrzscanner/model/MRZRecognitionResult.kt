package io.gallero.mrzscanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores only the primary constructor properties, so a new value must be
 * added there to survive parcelling.
 */
@Parcelize
data class MRZRecognitionResult(
    /**
     * All resolved MRZ fields.
     */
    @JvmField
    val fields: List<MRZField>,

    /**
     * The number of ALL valid check digits of this MRZ.
     */
    @JvmField
    val validCheckDigitsCount: Int,

    /**
     * The number of the present check digits.
     */
    @JvmField
    val checkDigitsCount: Int,

    /**
     * Indicates whether the recognition was successful or not.
     */
    @JvmField
    val recognitionSuccessful: Boolean,

    /**
     * The detected document type.
     */
    @JvmField
    val travelDocType: MRZDocumentType,

    /**
     * The machine-readable zone that was recognized, in raw format.
     */
    @JvmField
    val rawMrz: String,

    /**
     * Recognized check digits.
     */
    @JvmField
    val checkDigits: List<MRZCheckDigit>
) : Parcelable {

    /**
     * Takes the document type as an integer, fourth and before recognitionSuccessful, unlike the
     * primary constructor; the delegation below reorders the arguments to match.
     */
    constructor(
        fields: List<MRZField>,
        validCheckDigitsCount: Int,
        checkDigitsCount: Int,
        travelDocTypeInt: Int,
        recognitionSuccessful: Boolean,
        rawMrz: String,
        checkDigits: List<MRZCheckDigit>,
    ) : this(
        fields, validCheckDigitsCount, checkDigitsCount, recognitionSuccessful, docTypeFromInt(travelDocTypeInt), rawMrz, checkDigits
    )

    /**
     * Returns the MRZ field by the given name.
     *
     * @param name a MRZ field name
     * @return MRZField object. If the field is not among the resolved fields, returns an empty field.
     */
    fun fieldByName(name: MRZFieldName): MRZField =
        fields.firstOrNull { it.name == name } ?: MRZField(name)

    /**
     * PIN code.
     */
    fun PINCodeField(): MRZField = fieldByName(MRZFieldName.PINCode)


    /**
     * Date of birth.
     */
    fun dateOfBirthField(): MRZField = fieldByName(MRZFieldName.DateOfBirth)

    /**
     * Date of expiry.
     */
    fun dateOfExpiryField(): MRZField = fieldByName(MRZFieldName.DateOfExpiry)

    /**
     * Department of issuance.
     */
    fun departmentOfIssuanceField(): MRZField = fieldByName(MRZFieldName.DepartmentOfIssuance)

    /**
     * Discreet issuing state or organization.
     */
    fun discreetIssuingStateOrOrganizationField(): MRZField =
        fieldByName(MRZFieldName.DiscreetIssuingStateOrOrganization)

    /**
     * Document code.
     */
    fun documentCodeField(): MRZField = fieldByName(MRZFieldName.DocumentCode)


    /**
     * First name.
     */
    fun firstNameField(): MRZField = fieldByName(MRZFieldName.FirstName)


    /**
     * Gender.
     */
    fun genderField(): MRZField = fieldByName(MRZFieldName.Gender)

    /**
     * The issuing state or organization.
     */
    fun issuingStateOrOrganizationField(): MRZField = fieldByName(
        MRZFieldName.IssuingStateOrOrganization
    )

    /**
     * The kind of document.
     */
    fun kindOfDocumentField(): MRZField = fieldByName(MRZFieldName.KindOfDocument)

    /**
     * The language code.
     */
    fun languageCodeField(): MRZField = fieldByName(MRZFieldName.LanguageCode)

    /**
     * Last name.
     */
    fun lastNameField(): MRZField = fieldByName(MRZFieldName.LastName)

    /**
     * Nationality.
     */
    fun nationalityField(): MRZField = fieldByName(MRZFieldName.Nationality)


    /**
     * Optional field 1.
     */
    fun optional1Field(): MRZField = fieldByName(MRZFieldName.Optional1)

    /**
     * Optional field 2.
     */
    fun optional2Field(): MRZField = fieldByName(MRZFieldName.Optional2)


    /**
     * Personal number.
     */
    fun personalNumberField(): MRZField = fieldByName(MRZFieldName.PersonalNumber)

    /**
     * The travel document type.
     */
    fun travelDocTypeField(): MRZField = fieldByName(MRZFieldName.TravelDocType)

    /**
     * Version number.
     */
    fun versionNumberField(): MRZField = fieldByName(MRZFieldName.VersionNumber)

    companion object {
        // The mapper lives in the companion because constructor delegation arguments cannot call
        // instance members before the object exists.
        @JvmStatic
        private fun docTypeFromInt(value: Int): MRZDocumentType {
            // Never throws: any unlisted value, including 0 and negatives, falls through to
            // Undefined; for example 3 gives Visa and 6 gives Undefined.
            return when (value) {
                1 -> MRZDocumentType.Passport
                2 -> MRZDocumentType.TravelDocument
                3 -> MRZDocumentType.Visa
                4 -> MRZDocumentType.IDCard
                5 -> MRZDocumentType.SwissDriverLicense
                else -> MRZDocumentType.Undefined
            }
        }
    }

}

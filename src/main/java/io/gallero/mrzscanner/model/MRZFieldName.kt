/*
 * Names of MRZ fields; each constant's declaration position equals the integer code that
 * MRZField.nameFromInt maps to it, with Unknown at 0.
 */
package io.gallero.mrzscanner.model

enum class MRZFieldName {
    Unknown,
    DocumentCode,
    IssuingStateOrOrganization,
    DepartmentOfIssuance,
    FirstName,
    LastName,
    Nationality,
    DateOfBirth,
    Gender,
    DateOfExpiry,
    PersonalNumber,
    TravelDocType,
    Optional1,
    Optional2,
    DiscreetIssuingStateOrOrganization,
    KindOfDocument,
    PINCode,
    LanguageCode,
    VersionNumber;
}

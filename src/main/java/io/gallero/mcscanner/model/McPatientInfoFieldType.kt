/*
 * Lists twelve kinds of patient information field, with Undefined as the last entry.
 */
package io.gallero.mcscanner.model

enum class McPatientInfoFieldType {
    InsuranceProvider,
    FirstName,
    LastName,
    AddressString1,
    AddressString2,
    Diagnose,
    HealthInsuranceNumber,
    InsuredPersonNumber,
    Status,
    PlaceOfOperationNumber,
    DoctorNumber,
    Undefined;
}

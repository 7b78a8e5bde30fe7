/*
 * Kinds of MRZ check digit; each constant's declaration position equals its integer code in
 * MRZCheckDigit.
 */
package io.gallero.mrzscanner.model

enum class MRZCheckDigitType {
    MRZCheckDigitTypeUndefined,
    MRZCheckDigitTypeDocumentNumber,
    MRZCheckDigitTypeDateOfBirth,
    MRZCheckDigitTypeExpirationDate,
    MRZCheckDigitTypePersonalNumber,
    MRZCheckDigitTypeGeneral;
}

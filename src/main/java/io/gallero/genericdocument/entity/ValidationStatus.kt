/*
 * Two-state validation result, which ValidatedTextFieldWrapper.isValid compares against Valid.
 */
package io.gallero.genericdocument.entity

enum class ValidationStatus {
    Invalid, Valid,
}

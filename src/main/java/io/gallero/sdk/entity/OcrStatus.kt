/*
 * Lists the four states that a document's OCR can be in.
 */
package io.gallero.sdk.entity

/**
 * State of the OCR of a document.
 */
enum class OcrStatus {
    PENDING,
    RUNNING,
    DONE,
    FAILED
}

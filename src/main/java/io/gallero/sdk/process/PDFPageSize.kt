/*
 * Seven page-size options for PDF output; their meaning is applied elsewhere.
 */
package io.gallero.sdk.process

/**
 * Page size of written PDFs.
 */
enum class PDFPageSize {
    FROM_IMAGE,
    A4,
    FIXED_A4,
    US_LETTER,
    FIXED_US_LETTER,
    AUTO_LOCALE,
    AUTO
}

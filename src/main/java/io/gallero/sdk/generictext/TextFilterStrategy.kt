/*
 * Lists four text kinds; only Document makes the recognizer read a block.
 */
package io.gallero.sdk.generictext

/**
 * The kind of text a text-data step reads.
 */
enum class TextFilterStrategy {
    Document,
    LicensePlateML,
    LicensePlateClassic,
    LcdDotMatrixDisplay
}

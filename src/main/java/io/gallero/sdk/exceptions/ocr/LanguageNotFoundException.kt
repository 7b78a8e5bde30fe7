package io.gallero.sdk.exceptions.ocr

/**
 * Thrown when OCR is asked for a language whose data is not installed.
 */
class LanguageNotFoundException(message: String?) : RuntimeException(message)

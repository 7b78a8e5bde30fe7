package io.gallero.sdk.exceptions.ocr

/**
 * Thrown when the OCR data files are not available.
 */
class OcrBlobRuntimeException(message: String?) : RuntimeException(message)

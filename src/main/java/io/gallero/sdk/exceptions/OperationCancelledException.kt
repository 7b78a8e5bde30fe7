package io.gallero.sdk.exceptions

/**
 * Thrown when a running operation (e.g. a PDF extraction) was cancelled before it finished.
 */
class OperationCancelledException(message: String? = "Operation cancelled") : Exception(message)

package io.gallero.sdk.exceptions.tiff

/**
 * Thrown when a TIFF is asked for with a filter that is not a binarization filter.
 */
class UnsupportedFilterException(message: String?) : IllegalArgumentException(message)

package io.gallero.sdk.exceptions.files

import java.io.IOException

/**
 * Thrown when a file of a page or document cannot be read or written.
 */
class FileAccessException(message: String?) : IOException(message)

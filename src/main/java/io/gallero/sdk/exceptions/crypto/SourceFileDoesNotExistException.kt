package io.gallero.sdk.exceptions.crypto

import java.io.IOException

/**
 * Thrown when a file to be read does not exist.
 */
class SourceFileDoesNotExistException(message: String? = "Source file does not exist") : IOException(message)

package io.gallero.sdk.exceptions.crypto

/**
 * Thrown when the encryption is set up with invalid arguments.
 */
class EncryptionArgumentsException(message: String?) : RuntimeException(message)

/*
 * Carries which of encoding or decoding an image failed, plus an optional message.
 */
package io.gallero.sdk.exceptions.camera

/**
 * Thrown when an image could not be encoded or decoded.
 */
class CodecFailedException(val failureType: FailureType, message: String? = null) : Exception(message) {
    enum class FailureType {
        ENCODE_FAILED,
        DECODE_FAILED
    }
}

package io.gallero.sdk.exceptions.camera

/**
 * Thrown when the camera gets a setting it cannot apply.
 */
class CameraConfigurationException(message: String?) : RuntimeException(message)

/*
 * Holds the SDK settings as read from JSON. Every field of the class defaults to null, meaning it
 * was not given. Two enums name the image format for stored files and the AES key size for file
 * encryption.
 */
package io.gallero.sdk.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonDocumentDetectorMode

/**
 * The SDK configuration as JSON gives it; every field is optional.
 */
class GalleroSdkJsonConfiguration(
    val storageImageFormat: JsonStorageImageFormat? = null,
    val storageImageQuality: Number? = null,
    val loggingEnabled: Boolean? = null,
    val enableNativeLogging: Boolean? = null,
    val documentDetectorMode: JsonDocumentDetectorMode? = null,
    val fileEncryptionMode: JsonFileEncryptionMode? = null,
    val fileEncryptionPassword: String? = null,
    val storageBaseDirectory: String? = null,
    val useCameraX: Boolean? = null,
    val licenseKey: String? = null,
    val allowGpuAcceleration: Boolean? = null,
    val allowXnnpackAcceleration: Boolean? = null
)

/**
 * Image formats that stored pictures may use.
 */
enum class JsonStorageImageFormat {
    JPG,
    PNG
}

/**
 * AES with a 128-bit or a 256-bit key.
 */
enum class JsonFileEncryptionMode {
    AES128,
    AES256
}

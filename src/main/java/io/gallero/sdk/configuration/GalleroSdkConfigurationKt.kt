/*
 * Configures the SDK initializer from a JSON string. The text is parsed with the helper's Gson
 * into a configuration object, and each field that is present is forwarded to the matching
 * initializer call, so absent fields leave the initializer's own settings alone. Page storage
 * settings, logging and file encryption are applied on every call, with logging and encryption
 * turned off when their fields are missing. The three toSdk functions map each JSON enum value
 * one-to-one onto the SDK's image format, contour detector type and AES mode.
 */
@file:JvmName("GalleroSdkConfigurationKt")

package io.gallero.sdk.configuration

import android.app.Application
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.configuration.json.JsonFileEncryptionMode
import io.gallero.sdk.configuration.json.JsonStorageImageFormat
import io.gallero.sdk.configuration.json.GalleroSdkJsonConfiguration
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonDocumentDetectorMode
import java.io.File

fun GalleroSDKInitializer.fromJson(
        application: Application,
        input: String,
): GalleroSDKInitializer {
    // Fields missing from the JSON come out null, which is why every field below is checked before
    // use.
    val configuration = GsonHelper.prepareGson().fromJson(input, GalleroSdkJsonConfiguration::class.java)
    // apply hands back this same initializer, so the call can be chained.
    return apply {
        usePageStorageSettings(
                PageStorageSettings.Builder()
                        .apply {
                            configuration.storageImageFormat?.let {
                                imageFormat(it.toSdk())
                            }
                            configuration.storageImageQuality?.let {
                                imageQuality(it.toInt())
                            }
                        }
                        .build()
        )

        // A missing flag counts as false, so each kind of logging stays off unless the JSON
        // enables it.
        withLogging(configuration.loggingEnabled ?: false, configuration.enableNativeLogging ?: false)

        configuration.documentDetectorMode?.let {
            contourDetectorType(it.toSdk())
        }

        // The enabled flag and the processor both hinge on the mode being present, so encryption
        // is never enabled without a processor.
        useFileEncryption(
                enabled = configuration.fileEncryptionMode != null,
                encryptedFileIOProcessor = configuration.fileEncryptionMode?.let {
                    AESEncryptedFileIOProcessor(
                            password = configuration.fileEncryptionPassword ?: "",
                            encrypterMode = it.toSdk()
                    )
                }
        )

        configuration.storageBaseDirectory?.let {
            sdkFilesDirectory(application, File(it))
        }

        configuration.useCameraX?.let {
            useCameraXRtuUi(it)
        }

        configuration.licenseKey?.let {
            license(application, it)
        }

        configuration.allowGpuAcceleration?.let {
            allowGpuAcceleration(it)
        }

        configuration.allowXnnpackAcceleration?.let {
            allowXnnpackAcceleration(it)
        }
    }
}

fun JsonStorageImageFormat.toSdk(): CameraImageFormat {
    return when (this) {
        JsonStorageImageFormat.JPG -> CameraImageFormat.JPG
        JsonStorageImageFormat.PNG -> CameraImageFormat.PNG
    }
}

fun JsonDocumentDetectorMode.toSdk(): ContourDetector.Type {
    return when (this) {
        JsonDocumentDetectorMode.ML_BASED -> ContourDetector.Type.ML_BASED
        JsonDocumentDetectorMode.EDGE_BASED -> ContourDetector.Type.EDGE_BASED
    }
}

fun JsonFileEncryptionMode.toSdk(): AESEncryptedFileIOProcessor.AESEncrypterMode {
    return when (this) {
        JsonFileEncryptionMode.AES128 -> AESEncryptedFileIOProcessor.AESEncrypterMode.AES128
        JsonFileEncryptionMode.AES256 -> AESEncryptedFileIOProcessor.AESEncrypterMode.AES256
    }
}

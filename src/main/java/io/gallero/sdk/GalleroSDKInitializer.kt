/*
 * Collects SDK settings through chained calls that each return the same initializer, and applies
 * them in initialize. initialize stores the settings in the companion's static properties, which
 * the rest of the SDK reads, starts the licence manager and resets the GalleroSDK graph, so that
 * the next instance is built with the new values. Nullable settings that were never set leave the
 * companion's current value unchanged. The licence key is written to the default shared
 * preferences as soon as license is called, so license has to come before initialize if the key is
 * to be in place when the licence manager starts.
 */
package io.gallero.sdk

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File

/**
 * Collects the SDK settings; [initialize] applies them, installs the licence and reports it.
 */
class GalleroSDKInitializer {

    private var prepareOcrBlobs = false
    /**
     * These nullable settings stay null until they are set, and initialize then leaves the
     * matching companion value as it is.
     */
    private var filesDirectory: File? = null
    private var pageStorageSettings: PageStorageSettings? = null
    private var loggingEnabled = false
    private var contourDetectorType: ContourDetector.Type? = null
    private var encryptedFileIOProcessor: FileIOProcessor? = null
    private var useCameraX: Boolean? = null
    private var allowGpu = false
    private var allowXnnpack = false

    fun prepareOCRLanguagesBlobs(prepare: Boolean) = apply { prepareOcrBlobs = prepare }

    fun sdkFilesDirectory(application: Application, directory: File) = apply { filesDirectory = directory }

    fun usePageStorageSettings(settings: PageStorageSettings) = apply { pageStorageSettings = settings }

    fun withLogging(enabled: Boolean, enableNativeLogging: Boolean = false) = apply { loggingEnabled = enabled }

    fun contourDetectorType(type: ContourDetector.Type) = apply { contourDetectorType = type }

    /**
     * With [enabled] the SDK writes its files through [encryptedFileIOProcessor].
     */
    fun useFileEncryption(enabled: Boolean, encryptedFileIOProcessor: FileIOProcessor? = null) = apply {
        this.encryptedFileIOProcessor = if (enabled) encryptedFileIOProcessor else null
    }

    fun useCameraXRtuUi(useCameraX: Boolean) = apply { this.useCameraX = useCameraX }

    /**
     * Keeps the licence key where the licence manager reads it.
     */
    fun license(application: Application, licenseKey: String) = apply {
        // commit writes synchronously, so the key is stored before the chained call returns.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString(LICENSE_KEY_PREFERENCE, licenseKey).commit()
    }

    fun allowGpuAcceleration(allow: Boolean) = apply { allowGpu = allow }

    fun allowXnnpackAcceleration(allow: Boolean) = apply { allowXnnpack = allow }

    /**
     * Applies the settings, installs the licence and returns what the licence manager reports.
     */
    fun initialize(application: Application): LicenseInfo {
        LoggerProvider.enable(loggingEnabled)
        // The directory is created before it is stored, and filesDirectory later returns it
        // without creating it again.
        filesDirectory?.let { sdkFilesDirectory = it.apply { mkdirs() } }
        pageStorageSettings?.let { Companion.pageStorageSettings = it }
        contourDetectorType?.let { Companion.contourDetectorType = it }
        // Always assigned, unlike the settings around it: unless useFileEncryption(true,
        // processor) was called, every initialize sets this back to null.
        fileIOProcessor = encryptedFileIOProcessor
        useCameraX?.let { useCameraXRtuUi = it }
        // The licence manager starts before the reset and before the blob preparation below builds
        // a new graph.
        SapSingleton.initializeSapManager(application)
        // The SDK objects are made anew with these settings.
        GalleroSDK.reset()
        if (prepareOcrBlobs) {
            try {
                // The GalleroSDK is created after the reset, so its graph already carries the new
                // settings. An IOException is only logged, and initialization goes on.
                GalleroSDK(application).createBlobManager().prepareOcrBlobs()
            } catch (e: java.io.IOException) {
                LoggerProvider.getLogger().logException(e)
            }
        }
        // Set even when blob preparation failed.
        initialized = true
        return LicenseInfo.of(SapSingleton.getInstance().licenseStatus)
    }

    companion object {
        const val LICENSE_KEY_PREFERENCE = "GALLERO_SDK_LICENSE_KEY"

        /**
         * These are volatile because initialize writes them on one thread while other threads read
         * them without a lock.
         */
        @Volatile
        private var initialized = false

        @Volatile
        private var sdkFilesDirectory: File? = null

        @Volatile
        @JvmStatic
        var pageStorageSettings: PageStorageSettings = PageStorageSettings.Builder().build()
            private set

        @Volatile
        @JvmStatic
        var contourDetectorType: ContourDetector.Type = ContourDetector.Type.EDGE_BASED
            private set

        /**
         * The encrypting file processor, null when files are written plain.
         */
        @Volatile
        @JvmStatic
        var fileIOProcessor: FileIOProcessor? = null
            private set

        @Volatile
        @JvmStatic
        var useCameraXRtuUi: Boolean = false
            private set

        /**
         * Returns false until an initialize call has run to its end.
         */
        @JvmStatic
        fun isInitialized(): Boolean = initialized

        /**
         * The directory of the SDK's files: the one set, else the app's files directory.
         */
        @JvmStatic
        fun filesDirectory(context: Context): File =
            sdkFilesDirectory ?: File(context.applicationContext.filesDir, "gallero-sdk").apply { mkdirs() }
    }
}

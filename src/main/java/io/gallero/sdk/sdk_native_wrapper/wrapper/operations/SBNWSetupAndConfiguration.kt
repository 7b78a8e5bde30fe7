package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import android.app.Application
import android.net.Uri
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.configuration.fromJson
import io.gallero.sdk.entity.Language
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toSdkString
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWGalleroSDKWrapper
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils
import java.io.File
import java.io.IOException

/**---------------------------------------------------------------------------------------------------------------------------------
 *
 *  Handles the initialization of the plugin.
 *
 * ---------------------------------------------------------------------------------------------------------------------------------
 */
internal object SBNWSetupAndConfiguration {
  /**
   * Becomes true only after the license check passes and the wrapper exists. If initializeSdk
   * throws, the flag keeps its previous value.
   */
  internal var isInitialized = false
  internal var wrapper: SBNWGalleroSDKWrapper? = null
  internal var internalSdk: GalleroSDK? = null
  internal var isEncryptionEnabled = false
  internal var pageStorageSettings: PageStorageSettings? = null

  /**
   * Returns the first of the language's tags. It falls back to ocrBlobLanguageTag only when that
   * list is empty.
   */
  private fun get2LetterLanguageCode(lng: Language): String {
    val languageTags = lng.languageTags
    if (languageTags.isNotEmpty()) {
      return languageTags[0]
    }

    return lng.ocrBlobLanguageTag
  }

  fun getInstalledOcrLanguages(): List<String> {
    // SBNWOperations.internalSdk throws SBSDKFunctionError while the SDK is not initialized.
    val sdk: GalleroSDK = SBNWOperations.internalSdk
    val rawLanguages = sdk.createOcrRecognizer().getInstalledLanguages()
    return rawLanguages.map { get2LetterLanguageCode(it) }
  }

  internal fun getLicenseInfo(): Map<String, Any> {
    val licenseInfo = SBNWOperations.internalSdk.licenseInfo
    return mapOf(
      "isLicenseValid" to licenseInfo.isValid,
      "licenseStatus" to toJson(licenseInfo.status),
      "licenseExpirationDate" to toJson(licenseInfo.expirationDate)
    )
  }

  @Throws(SBNWCommonExceptions.SBSDKFunctionError::class)
  internal fun getOCRConfigs(): Map<String, Any> {
    // Returns the OCR blob directory as a file URI string, not as a plain filesystem path.
    val languageDataPath = Uri.fromFile(
      SBNWOperations.internalSdk
        .createBlobManager()
        .ocrBlobsDirectory
    ).toString()

    return mapOf(
      "languageDataPath" to languageDataPath,
      "installedLanguages" to getInstalledOcrLanguages()
    )
  }

  @Throws(SBNWCommonExceptions.SBSDKFunctionError::class)
  fun initializeSdk(application: Application, configuration: Map<String, Any>): Map<String, Any> {

    // Works on a copy so the caller's map keeps storageBaseDirectory. The storage options below
    // are still read from the original configuration.
    val configurationJson: MutableMap<String, Any> = configuration.toMutableMap()

    // "storageBaseDirectory" is not part of the sdk configuration, it is handled separately below
    configurationJson.remove("storageBaseDirectory")

    // The initializer is built first because the custom directory and page settings must be
    // applied to it before initialize() runs.
    val initialSdkConfig = GalleroSDKInitializer().fromJson(application, configurationJson.toSdkString("GalleroSDK"))
      .prepareOCRLanguagesBlobs(true)

    // Case 1) Use custom directory for reading and writing the scan results
    configuration["storageBaseDirectory"]?.let {
      (it as? String)?.takeIf { it.isNotEmpty() }?.let {

        // The custom directory is given as an URI
        val customDirUri = Uri.parse(it)
        // Translate it into a file so we can interact with that path.
        val customDir = File(customDirUri.path ?: throw SBNWCommonExceptions.SBSDKUriParsingError())
        // Make sure that directory exists
        customDir.mkdirs()
        // The result of mkdirs() is ignored. This check catches both a failed creation and an
        // existing file at that path.
        if (!customDir.isDirectory) {
          throw IOException("Specified storageBaseDirectory is not valid: $customDirUri")
        }
        // Set the SDK files directory
        initialSdkConfig.sdkFilesDirectory(application, customDir)
        // Set same directory for the storage base directory
        SBNWStorageUtils.setCustomStorageBaseDirectory(customDir)
      }
    }

    // Case 2) Use custom store size for the pages (original images)
    configuration["storageImageQuality"]?.let {
      (it as? Number)?.let {
        // JS numbers arrive as Double; any other type is ignored silently and the stored quality
        // stays unchanged.
        SBNWStorageUtils.setCustomStorageImageQuality(it.toInt())
      }
    }

    // Case 3) Use custom storage file image format
    configuration["storageImageFormat"]?.let {
      (it as? String)?.let {
        // Matching is case-sensitive, so "jpeg" or "png" throws SBSDKOptionNotHandled.
        val customImageFormat = when (it) {
          "JPEG", "JPG" -> CameraImageFormat.JPG
          "PNG" -> CameraImageFormat.PNG
          else -> throw SBNWCommonExceptions.SBSDKOptionNotHandled(it)
        }
        SBNWStorageUtils.setCustomStorageImageFormat(customImageFormat)
      }
    }

    // Custom page storage settings with a larger preview target size
    val customPageStorageSettings = PageStorageSettings.Builder()
      .imageFormat(SBNWStorageUtils.getCustomStorageImageFormat())
      .imageQuality(SBNWStorageUtils.getCustomStorageImageQuality())
      .previewTargetMax(1500)
      .build()
    // Reads the stored format and quality, so it must run after the cases above. It must also be
    // set before initialize(). The same instance is kept for later use.
    initialSdkConfig.usePageStorageSettings(customPageStorageSettings)
    pageStorageSettings = customPageStorageSettings


    // The storage utilities have already been changed at this point, even if the license check
    // below fails.
    val initResult = initialSdkConfig.initialize(application)

    if (initResult.isValid == false) {
      throw SBNWCommonExceptions.SBSDKFunctionError("License key is invalid")
    }

    wrapper = SBNWGalleroSDKWrapper(
      application = application
    )
    internalSdk = wrapper?.galleroSDK
    isInitialized = true

    // Parsed only after a successful initialization. If the key is missing or is not a String, the
    // previous flag is kept.
    configuration["fileEncryptionMode"]?.let {
      (it as? String)?.let {
        // The flag follows what the SDK made of the mode, so that both agree on how files are written.
        isEncryptionEnabled = internalSdk!!.fileIOProcessor().useEncryption
      }
    }

    return mapOf("result" to "Gallero SDK initialized successfully")
  }
}

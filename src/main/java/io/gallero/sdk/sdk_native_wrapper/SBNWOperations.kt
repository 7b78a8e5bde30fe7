/*
 * Gives the platform plugins one entry point per SDK operation. Every operation runs inside
 * answer, which sends the returned map as a success with null values dropped, or any exception as
 * a failure carrying its message, so no operation throws to the plugin. The state that
 * initializeSdk sets up lives in SBNWSetupAndConfiguration. The properties here read it on every
 * access and throw when it is missing, which answer then reports as a failure, so initializeSdk
 * must run before any operation that needs the SDK, the storage settings or the application.
 */
package io.gallero.sdk.sdk_native_wrapper

import android.app.Application
import android.net.Uri
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.entity.Language
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendFailure
import io.gallero.sdk.sdk_native_wrapper.base.SBNWProxyDelegate.Companion.sendSuccess
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkPage
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWDocumentHelper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWGalleroSDKWrapper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWOCRHelper
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWPdfHelper
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWBarcodeOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWCheckOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWFilterOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWImageOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWMRZOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWPageOperations
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWSetupAndConfiguration
import io.gallero.sdk.sdk_native_wrapper.wrapper.operations.SBNWStorageOperations
import io.gallero.sdk.tiff.model.TIFFImageWriterCompressionOptions

/**
 * The wrapper operations for the platform plugins: each takes the JS arguments and answers through the
 * delegate (resolve with the result map, or reject with the error's message).
 */
object SBNWOperations {

    /**
     * Returns Nothing, so it can stand on the right of ?: and the getters below are typed as never
     * null.
     */
    private fun notInitialized(): Nothing =
        throw SBNWCommonExceptions.SBSDKFunctionError("Gallero SDK is not initialized. Call initializeSdk first.")

    val internalSdk: GalleroSDK
        get() = SBNWSetupAndConfiguration.internalSdk ?: notInitialized()

    val wrapper: SBNWGalleroSDKWrapper
        get() = SBNWSetupAndConfiguration.wrapper ?: notInitialized()

    val pageStorageSettings: PageStorageSettings
        get() = SBNWSetupAndConfiguration.pageStorageSettings ?: notInitialized()

    /**
     * Unlike the other properties this one never throws; before initialization it reports the flag
     * as it stands.
     */
    val isEncryptionEnabled: Boolean
        get() = SBNWSetupAndConfiguration.isEncryptionEnabled

    /**
     * An explicit check for operations whose first step does not read internalSdk, wrapper or
     * pageStorageSettings, so they fail with the same message.
     */
    private fun requireInitialized() {
        if (SBNWSetupAndConfiguration.internalSdk == null) notInitialized()
    }

    /**
     * Only Exception is caught, so Errors pass through. An exception without a message reports its
     * simple class name, e.g. a bare IllegalStateException fails with "IllegalStateException".
     */
    private inline fun answer(delegate: SBNWProxyDelegate, operation: () -> Map<String, Any?>) {
        val result = try {
            operation()
        } catch (e: Exception) {
            delegate.sendFailure(e.message ?: e.javaClass.simpleName)
            return
        }
        // Null-valued entries are removed so the result fits the delegate's Map<String, Any>, e.g.
        // {page: {...}, uri: null} is sent as {page: {...}}; only top-level entries are filtered.
        @Suppress("UNCHECKED_CAST")
        delegate.sendSuccess(result.filterValues { it != null } as Map<String, Any>)
    }

    /**
     * Null values are dropped before setup, so a key sent as null counts as absent.
     */
    fun initializeSdk(application: Application, configuration: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        @Suppress("UNCHECKED_CAST")
        SBNWSetupAndConfiguration.initializeSdk(application, configuration.filterValues { it != null } as Map<String, Any>)
    }

    fun getLicenseInfo(delegate: SBNWProxyDelegate) = answer(delegate) {
        requireInitialized()
        SBNWSetupAndConfiguration.getLicenseInfo()
    }

    fun getOCRConfigs(delegate: SBNWProxyDelegate) = answer(delegate) {
        requireInitialized()
        SBNWSetupAndConfiguration.getOCRConfigs()
    }

    fun detectDocument(imageFileUri: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        // A failed detection becomes a failure naming the URI, never a success with an empty
        // result.
        val result = SBNWDocumentHelper.detectDocument(imageFileUri)
            ?: throw SBNWCommonExceptions.SBSDKFunctionError("No document found on $imageFileUri")
        // This runs before toJson, since the JSON is built from the result as this call leaves it.
        result.applyExifRotationAndStoreUri(wrapper.application, imageFileUri)
        result.toJson()
    }

    fun detectDocumentOnPage(page: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        // The page JSON is parsed with toSdkPage, processed, and returned under the key page.
        mapOf("page" to SBNWDocumentHelper.detectDocumentOnPage(page.toSdkPage()).toJson())
    }

    fun setDocumentImage(page: Map<String, Any?>, imageFileUri: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        // setDocumentImage updates this same Page object, which is then serialized, so the answer
        // shows the page after the change.
        val sdkPage = page.toSdkPage()
        SBNWDocumentHelper.setDocumentImage(sdkPage, imageFileUri)
        mapOf("page" to sdkPage.toJson())
    }

    fun applyImageFilter(imageFileUri: String, filterType: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWFilterOperations.applyImageFilter(imageFileUri, filterType)
    }

    fun applyImageFilterOnPage(page: Map<String, Any?>, filterType: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        mapOf("page" to SBNWFilterOperations.applyImageFilterOnPage(page, filterType))
    }

    @Suppress("UNCHECKED_CAST")
    fun getFilteredDocumentPreviewUri(page: Map<String, Any?>, filterType: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWPageOperations.getFilteredDocumentPreviewUri(page as Map<String, Any>, filterType)
    }

    fun createPage(imageFileUri: String, delegate: SBNWProxyDelegate) = answer(delegate) {
        // wrapper.application throws before initialization, so this fails like the operations that
        // call requireInitialized.
        mapOf("page" to SBNWPageOperations.createPage(imageFileUri, wrapper.application))
    }

    @Suppress("UNCHECKED_CAST")
    fun rotatePage(page: Map<String, Any?>, times: Int, delegate: SBNWProxyDelegate) = answer(delegate) {
        mapOf("page" to SBNWPageOperations.rotatePage(page as Map<String, Any>, times))
    }

    @Suppress("UNCHECKED_CAST")
    fun removePage(page: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWPageOperations.removePage(page as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun recreatePages(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        requireInitialized()
        SBNWPageOperations.recreatePages(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun rotateImage(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWImageOperations.rotateImage(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun estimateBlur(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWImageOperations.estimateBlur(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun getBase64ImageData(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        requireInitialized()
        SBNWImageOperations.getBase64ImageData(options as Map<String, Any>)
    }

    fun cleanupStorage(delegate: SBNWProxyDelegate) = answer(delegate) {
        // Storage is reached through the wrapper's application, so cleanup also needs a prior
        // initializeSdk.
        SBNWStorageOperations.cleanupStorage(wrapper.application)
    }

    fun extractImagesFromPdf(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        val json = SBNWJsonMap(options)
        // pdfFilePath is required and its absence fails the call; quality and prefix may be absent
        // and are passed as null. scaling is read straight from the map, so any Number becomes a
        // Float and a non-number counts as absent.
        val uris = SBNWPdfHelper.extractImagesFromPdf(
            json.getStringOrThrow("pdfFilePath"),
            scaling = (options["scaling"] as? Number)?.toFloat(),
            quality = json.getNumberAsInt("quality"),
            prefix = json.getString("prefix")
        )
        // The extracted image URIs go back as file paths under imageFilesUrls.
        mapOf("imageFilesUrls" to uris.map { it.toFilePath() })
    }

    fun writeTIFF(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        val json = SBNWJsonMap(options)
        // A compression name matches a constant or that constant without its prefix, so "LZW" and
        // "COMPRESSION_LZW" both select COMPRESSION_LZW; an unknown name fails the call instead of
        // falling back.
        val compression = json.getString("compression")?.let { name ->
            TIFFImageWriterCompressionOptions.values().firstOrNull { it.name == name || it.name == "COMPRESSION_$name" }
                ?: throw SBNWCommonExceptions.SBSDKOptionNotHandled(name)
        }
        val binarized = json.getBoolean("binarized") ?: false
        // Defaults: 200 dpi, and when no compression is given, COMPRESSION_CCITTFAX4 for binarized
        // output and COMPRESSION_LZW otherwise; e.g. {imageFileUris: [...], binarized: true}
        // yields a 200 dpi CCITT fax 4 TIFF.
        val path = SBNWPdfHelper.createTIFF(
            json.getStringsOrThrow("imageFileUris"),
            binarized,
            json.getNumberAsInt("dpi") ?: 200,
            compression ?: if (binarized) TIFFImageWriterCompressionOptions.COMPRESSION_CCITTFAX4
            else TIFFImageWriterCompressionOptions.COMPRESSION_LZW
        )
        // The written file's path becomes a file URI string for JS.
        mapOf("tiffFileUri" to Uri.fromFile(java.io.File(path)).toString())
    }

    fun performOCR(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        val json = SBNWJsonMap(options)
        // The name must equal an OCROutputFormat constant exactly; an absent name gives PLAIN_TEXT
        // and an unknown one fails the call.
        val format = json.getString("outputFormat")?.let { name ->
            SBNWOCRHelper.OCROutputFormat.values().firstOrNull { it.name == name }
                ?: throw SBNWCommonExceptions.SBSDKOptionNotHandled(name)
        } ?: SBNWOCRHelper.OCROutputFormat.PLAIN_TEXT
        // imageFileUris and languages are both required; toSet collapses repeated language tags
        // into one Language each.
        SBNWOCRHelper.performOCR(
            json.getStringsOrThrow("imageFileUris").map { Uri.parse(it) },
            json.getStringsOrThrow("languages").map { Language.languageByLanguageTag(it) }.toSet(),
            format
        ).toJson()
    }

    @Suppress("UNCHECKED_CAST")
    fun recognizeMrz(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWMRZOperations.recognizeMrzOnImage(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun recognizeCheckOnImage(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWCheckOperations.recognizeCheckOnImage(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun detectBarcodesOnImage(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWBarcodeOperations.detectBarcodesOnImage(options as Map<String, Any>)
    }

    @Suppress("UNCHECKED_CAST")
    fun detectBarcodesOnImages(options: Map<String, Any?>, delegate: SBNWProxyDelegate) = answer(delegate) {
        SBNWBarcodeOperations.detectBarcodesOnImages(options as Map<String, Any>)
    }
}

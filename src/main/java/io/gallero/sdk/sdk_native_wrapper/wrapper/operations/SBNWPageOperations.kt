/*
 * Connects page-level requests to the SDK: creating a page from an image, producing a filtered
 * preview, rebuilding pages from maps, removing a stored page and rotating a page. Incoming maps
 * are converted with toSdkPage. The work is done by the page helper, or by a page processor or
 * file storage created from SBNWOperations.internalSdk. Results are converted back to maps, and
 * SDK failures are rewrapped as SBSDKFunctionError with a message for the caller.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import android.content.Context

import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkFilterType
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkPage
import io.gallero.sdk.sdk_native_wrapper.converters.withHash
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWJsonMap
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWPageHelper

import java.io.File
import java.io.IOException

internal object SBNWPageOperations {

    @Throws(SBNWCommonExceptions.SBSDKFunctionError::class)
    fun createPage(imageUri: String, context: Context): Map<String, Any> {
        return try {
            SBNWPageHelper.createPageWithImage(imageUri, context).toJson()
        } catch (e: IOException) {
            // Only IOException is rewrapped, with the URI and the cause's message. Other
            // exceptions propagate as they are.
            throw SBNWCommonExceptions.SBSDKFunctionError("There was a problem when processing the given file with URI $imageUri. REASON: ${e.message}")
        }
    }

    fun getFilteredDocumentPreviewUri(page: Map<String, Any>, filterName: String): Map<String, Any> {
        val sdkPage = page.toSdkPage()
        val filterType = filterName.toSdkFilterType()

        val filteredPreviewUri =
            SBNWOperations.internalSdk.createPageFileStorage().getFilteredPreviewImageURI(sdkPage.pageId, filterType)
        // A path is needed because the preview's existence is checked on the file system. A URI
        // with no path raises SBSDKUriParsingError.
        val filePath = filteredPreviewUri.path ?: throw SBNWCommonExceptions.SBSDKUriParsingError("Invalid URI: $filteredPreviewUri")

        // The filtered preview is generated on first request and reused until the page's document changes.
        if (!File(filePath).exists()) {
            try {
                SBNWOperations.internalSdk.createPageProcessor().generateFilteredPreview(sdkPage, filterType)
            } catch (e: FileAccessException) {
                throw SBNWCommonExceptions.SBSDKFunctionError(
                    "${e.localizedMessage} If you have manually created this page, you have to run document detection before being able to apply a filter on it. See 'detectDocument' function."
                )
            }
            // Generation can return without writing the file, so the file's existence is checked
            // again before the URI is returned.
            if (!File(filePath).exists()) {
                throw SBNWCommonExceptions.SBSDKFunctionError("Cannot create filtered preview for uri: $filteredPreviewUri")
            }
        }

        return mapOf("filteredDocumentPreviewUri" to filteredPreviewUri.withHash())
    }

    fun recreatePages(options: Map<String, Any>): Map<String, Any> {
        val json = SBNWJsonMap(options)
        // Each entry of "pages" is converted to an SDK page and straight back to a map, so the
        // response keeps the input order.
        val pages = json.getRawMapsOrThrow("pages").map { it.toSdkPage() }
        return mapOf("pages" to pages.map { it.toJson() })
    }

    @Throws(SBNWCommonExceptions.SBSDKFunctionError::class)
    fun removePage(page: Map<String, Any>): Map<String, Any> {
        return try {
            val pageId = page["pageId"] as? String
                ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter 'pageId'")
            // When storage removal returns false, the result is "FAILED" in the response rather
            // than an exception.
            mapOf(
                "operationResult" to (
                        if (SBNWOperations.internalSdk.createPageFileStorage().remove(pageId)) "SUCCESS" else "FAILED"
                )
            )
        } catch (e: Exception) {
            // Any exception in this block, including the missing-pageId check and the storage
            // call, is wrapped together with the page map and its message.
            throw SBNWCommonExceptions.SBSDKFunctionError("Unknown error while trying to remove page: $page; EXCEPTION: ${e.localizedMessage}")
        }
    }

    fun rotatePage(page: Map<String, Any>, times: Int): Map<String, Any> {
        // The value of times is passed to the processor without any range check, and the rotated
        // page is returned as a map.
        return SBNWOperations.internalSdk.createPageProcessor().rotate(page.toSdkPage(), times).toJson()
    }
}

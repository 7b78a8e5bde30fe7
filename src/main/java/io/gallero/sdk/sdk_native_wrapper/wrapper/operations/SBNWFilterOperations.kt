/*
 * Applies a named filter either to a standalone image file or to a page. For a file it returns the
 * filtered file path, and for a page it returns the processed page as a map. Page filtering goes
 * through a page processor created from the shared SDK instance. A file access failure there
 * becomes a function error telling the caller to run document detection on the page first.
 */
package io.gallero.sdk.sdk_native_wrapper.wrapper.operations

import io.gallero.sdk.exceptions.files.FileAccessException
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.converters.toJson
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkFilterType
import io.gallero.sdk.sdk_native_wrapper.converters.toSdkPage
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.helpers.SBNWFiltersHelper

internal object SBNWFilterOperations {
    fun applyImageFilter(imageFileUri: String, filterType: String): Map<String, Any?> {
        // The helper's result goes through toFilePath, so the caller gets a path under
        // "imageFileUri".
        return mapOf("imageFileUri" to SBNWFiltersHelper.applyImageFilter(imageFileUri, filterType).toFilePath())
    }

    fun applyImageFilterOnPage(jsonPage: Map<String, Any?>, filterType: String): Map<String, Any?> {
        return try {
            SBNWOperations.internalSdk.createPageProcessor().applyFilter(jsonPage.toSdkPage(), filterType.toSdkFilterType()).toJson()
        } catch (e: FileAccessException) {
            throw SBNWCommonExceptions.SBSDKFunctionError("Cannot apply filter to the given page. Make sure you have performed document detection on it beforehand.")
        }
    }
}

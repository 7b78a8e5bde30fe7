/*
 * Converts between the SDK's page, polygon, filter, detection and date types and the maps, lists
 * and strings exchanged with JS. Page.toJson asks internalSdk for the page file storage, so it
 * throws before initialization, and it includes only image URIs whose files exist, each tagged by
 * withHash. Parsing a page back is lenient on optional fields but rejects a missing pageId and
 * unknown filter names.
 */
@file:JvmName("SBNWCoreConverters")

package io.gallero.sdk.sdk_native_wrapper.converters

import android.graphics.PointF
import android.net.Uri
import io.gallero.sap.LicenseStatus
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.persistence.PageFileStorage.PageFileType
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.models.SBNWDocumentDetectionResult
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType
import io.gallero.sdk.ui.configuration.json.toSdk
import java.io.File
import java.util.Date

/**
 * The page with the URIs of its stored images (those that exist).
 */
fun Page.toJson(): Map<String, Any> {
    val storage = SBNWOperations.internalSdk.createPageFileStorage()
    val result = mutableMapOf<String, Any>(
        "pageId" to pageId,
        "polygon" to polygon.toJson(),
        "detectionResult" to detectionStatus.name,
        "filter" to filter.toJson()
    )
    // A URI is added only when its path names an existing file, so a page without a document image
    // simply lacks the document keys.
    fun putUri(key: String, uri: Uri) {
        if (uri.path?.let { File(it).exists() } == true) result[key] = uri.withHash()
    }
    putUri("originalImageFileUri", storage.getImageURI(pageId, PageFileType.ORIGINAL))
    putUri("originalPreviewImageFileUri", storage.getPreviewImageURI(pageId, PageFileType.ORIGINAL))
    putUri("documentImageFileUri", storage.getImageURI(pageId, PageFileType.DOCUMENT))
    putUri("documentPreviewImageFileUri", storage.getPreviewImageURI(pageId, PageFileType.DOCUMENT))
    return result
}

/**
 * Each point becomes {x, y} with the PointF's float coordinates.
 */
fun List<PointF>.toJson(): List<Map<String, Float>> = map { mapOf("x" to it.x, "y" to it.y) }

/**
 * The JS name of the filter ("ImageFilterTypeBinarized").
 */
fun ImageFilterType.toJson(): String =
    JsonImageFilterType.values().firstOrNull { it.toSdk() == this }?.name ?: name

/**
 * Accepts the JS names ("ImageFilterTypeBinarized") and the SDK's ("BINARIZED").
 */
fun String.toSdkFilterType(): ImageFilterType =
    JsonImageFilterType.values().firstOrNull { it.name == this }?.toSdk()
        ?: ImageFilterType.values().firstOrNull { it.name == this }
        ?: throw SBNWCommonExceptions.SBSDKOptionNotHandled(this)

/**
 * A page from its JSON (pageId required; polygon, detectionResult and filter optional).
 */
fun Map<String, Any?>.toSdkPage(): Page {
    // pageId is the only required field; a missing or non-string id fails with SBSDKInvalidJSON.
    val pageId = this["pageId"] as? String ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Missing required parameter 'pageId'")
    // A point that is not a map fails; a missing or non-numeric coordinate becomes 0, e.g. {x: 3}
    // gives (3, 0); no polygon gives an empty list.
    val polygon = (this["polygon"] as? List<*>)?.map {
        val point = it as? Map<*, *> ?: throw SBNWCommonExceptions.SBSDKInvalidJSON("Invalid polygon point: $it")
        PointF((point["x"] as? Number)?.toFloat() ?: 0f, (point["y"] as? Number)?.toFloat() ?: 0f)
    } ?: emptyList()
    // An unknown or absent detectionResult name falls back to DetectionStatus.OK rather than
    // failing.
    val status = (this["detectionResult"] as? String)?.let { name -> DetectionStatus.values().firstOrNull { it.name == name } }
        ?: DetectionStatus.OK
    // Unlike detectionResult, an unknown filter name fails through toSdkFilterType; only an absent
    // filter gives NONE.
    val filter = (this["filter"] as? String)?.toSdkFilterType() ?: ImageFilterType.NONE
    return Page(pageId, polygon, status, filter)
}

fun SBNWDocumentDetectionResult.toJson(): Map<String, Any> = buildMap {
    // detectionResult carries the status's enum name, as in Page.toJson; documentImageFileUri
    // appears only when there is a processed image.
    put("detectionResult", sdkDetectionResult.status.name)
    put("polygon", polygon.toJson())
    processedImageUri?.let { put("documentImageFileUri", it) }
}

fun toJson(status: LicenseStatus.Status): String = status.name

/**
 * Milliseconds since the epoch; 0 when there is no date.
 */
fun toJson(date: Date?): Long = date?.time ?: 0L

/**
 * The URI with the file's modification time as its fragment, so that a changed file gets a new URI
 * (image caches on the JS side key on it).
 */
fun Uri.withHash(): String {
    // A URI without a path, or one naming a missing file, gives 0 here, since File.lastModified
    // returns 0 for a file that does not exist; such URIs end in #0.
    val modified = path?.let { File(it).lastModified() } ?: 0L
    return buildUpon().fragment(modified.toString()).build().toString()
}

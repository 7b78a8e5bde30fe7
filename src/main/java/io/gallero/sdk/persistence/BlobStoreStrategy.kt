/*
 * Resolves the engine data directories under the SDK files directory. TesseractReader loads its
 * language files from ocrBlobsDirectory.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.content.SharedPreferences
import io.gallero.sdk.GalleroSDKInitializer
import java.io.File

/**
 * Where the engines' data files (blobs), e.g. the OCR language data, are kept.
 */
class BlobStoreStrategy(private val application: Application, private val preferences: SharedPreferences) {

    /**
     * Not created here; reading ocrBlobsDirectory creates it as a parent.
     */
    val blobsDirectory: File
        get() = File(GalleroSDKInitializer.filesDirectory(application), "blobs")

    /**
     * The OCR language data files ("<language>.traineddata").
     */
    val ocrBlobsDirectory: File
        get() = File(blobsDirectory, "ocr").apply { mkdirs() }
}

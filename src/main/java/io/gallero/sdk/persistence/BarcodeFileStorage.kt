/*
 * Gives the directory for barcode images under the SDK files directory.
 */
package io.gallero.sdk.persistence

import android.app.Application
import io.gallero.sdk.GalleroSDKInitializer
import java.io.File

/**
 * Directory of the images saved by the barcode scanners.
 */
class BarcodeFileStorage(private val application: Application) {
    /**
     * Recomputed and created with mkdirs on every access, so it exists when returned.
     */
    val barcodeImagesDirectory: File
        get() = File(GalleroSDKInitializer.filesDirectory(application), "barcode_images").apply { mkdirs() }
}

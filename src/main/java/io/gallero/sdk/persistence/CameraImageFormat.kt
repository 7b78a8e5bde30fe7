/*
 * Pairs each Bitmap compression with the extension that PageStorage puts on page file names.
 */
package io.gallero.sdk.persistence

import android.graphics.Bitmap

/**
 * File format of the stored page images.
 */
enum class CameraImageFormat(val compressFormat: Bitmap.CompressFormat, val extension: String) {
    JPG(Bitmap.CompressFormat.JPEG, "jpg"),
    PNG(Bitmap.CompressFormat.PNG, "png")
}

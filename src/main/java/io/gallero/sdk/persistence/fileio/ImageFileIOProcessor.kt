/*
 * Contract for decoding bitmaps from files or URIs and compressing bitmaps into files.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Reads and writes image files, encrypted or plain.
 */
interface ImageFileIOProcessor {
    /**
     * File decoding may omit options, since they default to null; either form of reading may yield
     * null.
     */
    fun readImage(source: File, options: BitmapFactory.Options? = null): Bitmap?

    fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap?

    fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)
}

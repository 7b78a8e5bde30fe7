/*
 * Creates, fills and clears files in one plugin directory, and keeps the storage settings in
 * mutable fields of this object. Every file gets a random UUID name under
 * getPluginStorageBaseDirectory, which creates the directory on each call if it is missing. The
 * base directory is read on every call, so files made before setCustomStorageBaseDirectory stay
 * where they were, and cleanup then clears only the current directory.
 */
package io.gallero.sdk.sdk_native_wrapper.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.util.copyToFileAndClose
import java.io.File
import java.util.UUID

/**
 * The plugin's own files (filtered, rotated and extracted images, TIFFs...) and its storage settings.
 */
object SBNWStorageUtils {

    private const val PLUGIN_DIRECTORY = "sbnw-plugin-storage"

    /**
     * These are the defaults until a setter runs: quality 80, JPG, and a null base directory,
     * which means the app's files directory; storeImageAsFile takes its quality as a parameter and
     * does not read this field.
     */
    private var customStorageImageQuality = 80
    private var customStorageImageFormat = CameraImageFormat.JPG
    private var customStorageBaseDirectory: File? = null

    fun setCustomStorageImageQuality(quality: Int) {
        customStorageImageQuality = quality
    }

    fun getCustomStorageImageQuality(): Int = customStorageImageQuality

    fun setCustomStorageImageFormat(format: CameraImageFormat) {
        customStorageImageFormat = format
    }

    fun getCustomStorageImageFormat(): CameraImageFormat = customStorageImageFormat

    fun setCustomStorageBaseDirectory(directory: File) {
        customStorageBaseDirectory = directory
    }

    /**
     * The plugin's directory under the custom base directory, else under the app's files directory.
     */
    fun getPluginStorageBaseDirectory(context: Context): File =
        File(customStorageBaseDirectory ?: context.filesDir, PLUGIN_DIRECTORY).apply { mkdirs() }

    fun generateRandomPluginStorageFile(extension: String, context: Context = SBNWOperations.wrapper.application): File =
        File(getPluginStorageBaseDirectory(context), "${UUID.randomUUID()}.$extension")

    /**
     * Writes the bitmap into a new plugin file in the storage image format; null when it cannot be written.
     */
    fun storeImageAsFile(bitmap: Bitmap, quality: Int, context: Context = SBNWOperations.wrapper.application): File? {
        // The format is read once so that the file's extension and the compression used agree.
        val format = customStorageImageFormat
        val file = generateRandomPluginStorageFile(format.extension, context)
        return try {
            GalleroSDK(context).fileIOProcessor().writeImage(bitmap, format.compressFormat, quality, file)
            // A write that leaves no file gives null, and so does any exception.
            file.takeIf { it.exists() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Deletes all plugin files.
     */
    fun cleanupPluginStorageDirectory(context: Context) {
        // Empties the directory but keeps it; if listFiles returns null, nothing is deleted.
        getPluginStorageBaseDirectory(context).listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Copies the content URI's data into a new plugin file; null when it cannot be read.
     */
    fun loadContentFileByCopy(contentUri: String, extension: String, context: Context = SBNWOperations.wrapper.application): File? {
        // An exception from openInputStream and a null stream both give null before any file is
        // made.
        val input = try {
            context.contentResolver.openInputStream(Uri.parse(contentUri))
        } catch (e: Exception) {
            null
        } ?: return null
        val file = generateRandomPluginStorageFile(extension, context)
        // Exceptions from the copy are not caught and reach the caller.
        copyToFileAndClose(input, file)
        return file
    }

    /**
     * The existing file a file URI or a plain path names, else null.
     */
    fun loadFileFromUri(fileUri: String): File? {
        val path = if (fileUri.startsWith("file:")) Uri.parse(fileUri).path else fileUri
        return path?.let { File(it) }?.takeIf { it.isFile }
    }
}

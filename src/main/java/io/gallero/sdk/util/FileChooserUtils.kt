/*
 * One helper that maps a URI to a path string, copying content-provider data into a local file
 * when there is no path to hand back.
 */
package io.gallero.sdk.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Finds a file path for a URI.
 */
object FileChooserUtils {

    /**
     * The path of a file URI or a plain path; a content URI is copied into the cache directory and that
     * copy's path is returned.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            null, "file" -> uri.path
            "content" -> {
                // The file name comes from the provider's display name, else from the URI's last
                // path segment, else from a fixed word.
                val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: uri.lastPathSegment ?: "content"
                // The nanoTime prefix makes repeated copies of the same name unlikely to clash.
                val copy = File(context.cacheDir, "${System.nanoTime()}_$name")
                // Null is returned when the provider gives no stream; in that case no copy is
                // written.
                val input = context.contentResolver.openInputStream(uri) ?: return null
                copyToFileAndClose(input, copy)
                copy.path
            }
            else -> null
        }
    }
}

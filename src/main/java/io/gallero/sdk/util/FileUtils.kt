/*
 * Top-level file helpers, reached from Java as FileUtils: a stream-to-file copy and a conversion
 * of format strings.
 */
@file:JvmName("FileUtils")

package io.gallero.sdk.util

import java.io.File
import java.io.InputStream

/**
 * Copies the stream into the file and closes the stream.
 */
fun copyToFileAndClose(inputStream: InputStream, destination: File) {
    // The use blocks close both streams, even when the copy throws.
    inputStream.use { input ->
        destination.outputStream().use { output -> input.copyTo(output) }
    }
}

/**
 * Turns a format template of the JS side ("%@" or "%i" for the value) into an Android one.
 */
fun String.toAndroidFormatString(): String = replace("%@", "%s").replace("%i", "%d")

/*
 * Reads and writes files as plain bytes with no encryption. It implements the same operations as
 * the encrypted variant, so the two can be swapped behind FileIOProcessor. Images are compressed
 * straight to the file stream on write and decoded from the file path on read.
 */
package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Implementation of FileIOProcessor that just copies bytes to other file. No encryption is used here!
 */
class DefaultFileIOProcessor(val context: Context) : FileIOProcessor {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Tells callers that stored bytes are plaintext.
     */
    override val useEncryption: Boolean = false

    override fun copyRaw(source: File, destination: File) {
        if (!source.exists()) {
            throw SourceFileDoesNotExistException()
        }
        // Passing true overwrites an existing destination instead of failing.
        source.copyTo(destination, true)
    }

    override fun openFileInputStream(sourceFile: File): InputStream {
        return FileInputStream(sourceFile)
    }

    override fun openFileOutputStream(destinationFile: File): OutputStream {
        return FileOutputStream(destinationFile)
    }

    override fun read(source: File): ByteArray? {
        if (!source.exists()) {
            // A missing file throws rather than returning null, which matches the encrypted
            // implementation.
            throw SourceFileDoesNotExistException()
        }
        return source.readBytes()
    }

    /**
     * Reads file and return bitmap
     */
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        val fileUri = Uri.fromFile(source)
        return readImage(fileUri, options)
    }

    override fun write(byteArray: ByteArray, destination: File) {
        if (destination.exists()) {
            // Deleting first means the file is recreated fresh. writeBytes would also truncate an
            // existing file.
            destination.delete()
        }
        destination.writeBytes(byteArray)
    }

    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        if (destination.exists()) {
            destination.delete()
        }
        // Compresses straight into the file, without the in-memory buffer that the encrypted
        // variant needs. use closes the stream even if compress throws.
        FileOutputStream(destination).use {
            bitmap.compress(compressFormat, quality, it)
        }
    }

    /**
     * Decodes the file at the uri's path into a bitmap.
     */
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // Only the uri's path is used, so this works for file uris only.
        if (!File(sourceUri.path).exists()) {
            throw SourceFileDoesNotExistException()
        }
        // Returns null if the file cannot be decoded as an image.
        return BitmapFactory.decodeFile(sourceUri.path, options)
    }
}

/*
 * Loads images named by URI strings into bitmaps or Base64 text, reads their EXIF orientation so
 * they can be turned upright, and passes bitmaps to the SDK's blur estimator. Bitmap loading tries
 * the SDK file reader first and falls back to the content resolver. Base64 encoding opens a stream
 * chosen by URI scheme and falls back to reading the URI path as a file. Android resources all
 * come from SBNWOperations.wrapper.application.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64

import androidx.core.net.toFile

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.isSAFUri

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object SBNWBitmapHelper {

    /**
     * Any failure on the stream path, such as an unsupported scheme or an undecodable image, falls
     * back to reading uri.path as a file. A URI without a path ends in SBSDKUriParsingError. The
     * Base64 output has no line breaks.
     */
    fun getBase64Data(imageUri: String): String {
        val uri: Uri = Uri.parse(imageUri)

        return try {
            getInputStream(uri).use { inputStream ->
                // Decoding first makes sure the source is a readable image
                getInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: throw IOException("Cannot decode $uri")
                // The outer stream is still unread here because the decode check used a second
                // stream of its own, so this copies the whole source from its start.
                val imageBytes = getInputStreamBytes(inputStream)
                Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            val file = uri.path?.let { File(it) }
            if (file != null) {
                val fileData = GalleroSDK(SBNWOperations.wrapper.application).fileIOProcessor().read(file)
                Base64.encodeToString(fileData, Base64.NO_WRAP)
            } else {
                throw SBNWCommonExceptions.SBSDKUriParsingError()
            }
        }
    }

    /**
     * The file and asset schemes are opened directly. Any other URI must pass isSAFUri to go
     * through the content resolver; otherwise an IOException is thrown, which getBase64Data turns
     * into its file fallback.
     */
    private fun getInputStream(uri: Uri): InputStream {
        return when (uri.scheme) {
            "file" -> FileInputStream(uri.toFile())
            "asset" -> openAssetInputStream(uri)
            else -> {
                if (uri.isSAFUri()) {
                    SBNWOperations.wrapper.application.contentResolver.openInputStream(uri)
                        ?: throw SBNWCommonExceptions.SBSDKFunctionError("Cannot open input stream for URI: $uri")
                } else {
                    throw IOException("Unsupported scheme for location '$uri'.")
                }
            }
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, so a 2500-byte source takes
     * reads of 1024, 1024 and 452. The input stream is left open for the caller to close.
     */
    private fun getInputStreamBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len: Int

        try {
            while (inputStream.read(buffer).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
            return byteBuffer.toByteArray()
        } finally {
            try {
                byteBuffer.close()
            } catch (e: IOException) {
                // Ignore
            }
        }
    }

    /**
     * A null stream and an undecodable image both end in SBSDKFunctionError naming the URI.
     */
    private fun loadImageFromContentUri(contentUri: Uri): Bitmap {
        return try {
            val inputStream = SBNWOperations.wrapper.application.contentResolver.openInputStream(contentUri)
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: throw IOException()
            inputStream?.close()
            bitmap
        } catch (e: Exception) {
            throw SBNWCommonExceptions.SBSDKFunctionError("Cannot load image: $contentUri")
        }
    }

    private fun openAssetInputStream(uri: Uri): InputStream {
        val fileName = requireNotNull(uri.path).substring(1)
        return SBNWOperations.wrapper.application.assets.open(fileName)
    }

    fun estimateBlur(bitmap: Bitmap): Float {
        return SBNWOperations.internalSdk.createBlurEstimator().estimateInBitmap(bitmap, 0)
    }

    fun estimateBlur(imageUri: String): Float {
        return estimateBlur(loadImage(imageUri))
    }

    /**
     * When the EXIF turn is 0, the same bitmap is returned. A reading of 90 gives a new bitmap
     * turned 90 degrees clockwise.
     */
    fun handleImageRotation(context: Context, imagePath: String, bitmap: Bitmap): Bitmap =
        exifRotation(context, imagePath).let { if (it == 0) bitmap else rotateImage(bitmap, it.toFloat()) }

    /**
     * The clockwise turn in degrees (0, 90, 180 or 270) that shows the image upright, as its EXIF says.
     */
    fun exifRotation(context: Context, imagePath: String): Int {
        try {
            // Content URIs are read for EXIF through a stream. Anything else is treated as a file
            // path (of a file URI, or given as such).
            val exif = if (imagePath.startsWith("content:/")) {
                val inputStream = context.contentResolver.openInputStream(Uri.parse(imagePath))
                    ?: throw IOException("Cannot process given image")
                ExifInterface(inputStream)
            } else {
                ExifInterface(Uri.parse(imagePath).path ?: imagePath)
            }

            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            // Any error while reading EXIF is only printed, and the image then counts as upright
            // (0).
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The result is sized to the turned bounds, so a 400x300 source turned by 90 gives a 300x400
     * bitmap.
     */
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Null or blank input fails at once. Otherwise the SDK file reader is tried first, and on any
     * exception the string is opened through the content resolver instead.
     */
    fun loadImage(imageFile: String?): Bitmap {
        if (imageFile.isNullOrBlank()) {
            throw SBNWCommonExceptions.SBSDKInvalidJSON("Invalid imageFile. Must be a file URI or a file path: $imageFile")
        }
        return try {
            loadAndDecodeBitmap(imageFile)
        } catch (e: Exception) {
            loadImageFromContentUri(Uri.parse(imageFile))
        }
    }

    fun loadAndDecodeBitmap(imageFilePath: String): Bitmap {
        // A null from readImage becomes an IOException, so loadImage takes its content-resolver
        // fallback.
        val uri = Uri.parse(imageFilePath) ?: throw IOException("Invalid URI. Cannot load $imageFilePath")
        return SBNWOperations.internalSdk.fileIOProcessor().readImage(uri, null)
            ?: throw IOException("Cannot load $imageFilePath")
    }
}

/*
 * Runnable that encodes one ImageProxy as JPEG and passes the result to the callback through the
 * executor. On success that result is the bytes plus the image's rotationDegrees; on failure it is
 * a SaveError with a message and cause. The image is closed by use whether or not conversion
 * succeeds. If the executor is shut down or terminated, nothing is delivered.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import io.gallero.sdk.ui.camera.util.CameraImageUtils
import java.io.IOException
import java.util.concurrent.ExecutorService

/**
 * Converts an [ImageProxy] into a JPEG byte array and delivers the result to the callback on the executor.
 */
class JPEGImageSaver(
    private val image: ImageProxy,
    private val executor: ExecutorService,
    val callback: OnImageProcessedCallback
) : Runnable {

    interface OnImageProcessedCallback {

        fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int)

        fun onError(saveError: SaveError?, message: String?, cause: Throwable?)
    }

    override fun run() {
        var error: SaveError? = null
        var message: String? = null
        var cause: Throwable? = null

        var outputImage: ByteArray? = null

        try {
            // Only IOException and CodecFailedException are caught. Any other exception leaves run
            // without a callback.
            outputImage = image.use { CameraImageUtils.imageToJpegByteArray(it) }
        } catch (e: IOException) {
            error = SaveError.FILE_IO_FAILED
            message = "Failed to write or close the file"
            cause = e
        } catch (e: CodecFailedException) {
            cause = e
            // Codec failures are mapped this way: ENCODE_FAILED becomes ENCODE_FAILED,
            // DECODE_FAILED becomes CROP_FAILED, and any other type becomes UNKNOWN.
            when (e.failureType) {
                CodecFailedException.FailureType.ENCODE_FAILED -> {
                    error = SaveError.ENCODE_FAILED
                    message = "Failed to encode mImage"
                }
                CodecFailedException.FailureType.DECODE_FAILED -> {
                    error = SaveError.CROP_FAILED
                    message = "Failed to crop mImage"
                }
                else -> {
                    error = SaveError.UNKNOWN
                    message = "Failed to transcode mImage"
                }
            }
        }

        // At most one of onError or onImageSaved is scheduled per run.
        if (error != null) {
            scheduleError(error, message, cause)
        } else {
            outputImage?.let { scheduleImageSaved(it, image.imageInfo.rotationDegrees) }
        }
    }

    private fun scheduleImageSaved(jpegImage: ByteArray, rotationDegrees: Int) {
        // A stopped executor means the result is dropped silently, with no fallback call on this
        // thread.
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onImageSaved(jpegImage, rotationDegrees) }
        }
    }

    private fun scheduleError(saveError: SaveError, message: String?, cause: Throwable?) {
        if (!executor.isShutdown && !executor.isTerminated) {
            executor.execute { callback.onError(saveError, message, cause) }
        }
    }

    enum class SaveError {
        FILE_IO_FAILED, ENCODE_FAILED, CROP_FAILED, UNKNOWN
    }
}

/*
 * Recognizes text orientation by delegating both bitmap and JPEG requests to a
 * TextOrientationRecognizer built once, at construction, from the OCR blob directory.
 */
package io.gallero.sdk.textorientation

import android.graphics.Bitmap

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.textorientation.TextOrientationRecognizer
import io.gallero.textorientation.model.TextOrientation

import java.io.IOException

class DefaultTextOrientationScanner(
        blobManager: BlobManager
) : TextOrientationScanner {

    /**
     * Initialized during construction, so an unavailable OCR blob makes creating the scanner
     * itself fail.
     */
    @JvmField
    val recognizer = init(blobManager)

    private fun init(blobManager: BlobManager): TextOrientationRecognizer {
        val path = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR blob is not available.")
        }

        return TextOrientationRecognizer(path)
    }

    override fun recognizeBitmap(bitmap: Bitmap, requestedConfidence: Float): TextOrientation =
            recognizer.recognizeBitmap(bitmap, requestedConfidence)

    override fun recognizeJPEG(jpeg: ByteArray, width: Int, height: Int, requestedConfidence: Float): TextOrientation =
            recognizer.recognizeJPEG(jpeg, width, height, requestedConfidence)
}

// Stand-in: the cheque (MICR) recognition engine. No served package reads cheques, so this
// plain stand-in lets the code run and recognises nothing: every call answers FAIL with no check.
package io.gallero.sdk.check

import android.graphics.Bitmap
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.check.model.Result
import io.gallero.sap.SapManager
import io.gallero.sdk.process.ImageProcessor

class CheckRecognizer(
    private val sapManager: SapManager,
    private val imageProcessor: ImageProcessor
) {
    fun recognizeBitmap(bitmap: Bitmap, orientation: Int): Result = notRecognized()

    fun recognizeJpeg(jpeg: ByteArray, orientation: Int): Result = notRecognized()

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): Result = notRecognized()

    private fun notRecognized() = Result(CheckRecognizerStatus.FAIL, null)
}

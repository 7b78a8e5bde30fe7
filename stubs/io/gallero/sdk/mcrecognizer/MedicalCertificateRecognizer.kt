// Stand-in: the medical certificate recognition engine. No served package reads these
// forms, so this plain stand-in lets the code run and recognises nothing.
package io.gallero.sdk.mcrecognizer

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult

class MedicalCertificateRecognizer(
    private val sapManager: SapManager,
    private val blobManager: BlobManager
) {
    fun recognizeBitmap(bitmap: Bitmap, orientation: Int): MedicalCertificateRecognizerResult = notRecognized()

    fun recognizeJpeg(jpeg: ByteArray, orientation: Int): MedicalCertificateRecognizerResult = notRecognized()

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): MedicalCertificateRecognizerResult =
        notRecognized()

    private fun notRecognized() = MedicalCertificateRecognizerResult(false)
}

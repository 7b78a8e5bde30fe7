// Stand-in: the health insurance card recognition engine. No served package reads these
// cards, so this plain stand-in lets the code run and recognises nothing: every frame gives
// FAILED_DETECTION.
package io.gallero.sdk.hicscanner

import android.graphics.Bitmap
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager

class HealthInsuranceCardScanner(private val sapManager: SapManager) {

    fun recognizeBitmap(bitmap: Bitmap, orientation: Int): HealthInsuranceCardRecognitionResult = notRecognized()

    fun recognizeNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): HealthInsuranceCardRecognitionResult =
        notRecognized()

    private fun notRecognized() = HealthInsuranceCardRecognitionResult(HealthInsuranceCardDetectionStatus.FAILED_DETECTION)
}

/*
 * Reads a licence plate from a bitmap or an NV21 frame. The image is turned upright and read by
 * Tesseract as one English line, limited to capitals, digits, hyphen and space; the text is then
 * normalised and matched against PLATE. A read counts as valid only when it matches and the
 * recognition queue reports enough equal results over the last frames. cleanRecognitionQueue
 * starts that count again.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap
import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.generictext.RecognitionQueue
import io.gallero.sdk.ocr.intelligence.TesseractReader

/**
 * Reads licence plates with OCR (one line of capital letters and digits): a plate is valid when it
 * has the form "1-3 letters, 1-2 letters, 1-4 digits" (an E or H may follow) and was read on
 * enough of the last frames.
 */
class LicensePlateScanner(
    private val sapManager: SapManager,
    private val blobManager: BlobManager
) {
    var scanStrategy: LicensePlateScanStrategy = LicensePlateScanStrategy.LicensePlateClassic
    var shouldProvideCroppedImage: Boolean = false
    var minimumNumberOfRequiredFramesWithEqualScanResult: Int = 2
    var maximumNumberOfAccumulatedFrames: Int = 3

    private val queue = RecognitionQueue()

    fun cleanRecognitionQueue() = queue.clear()

    fun scanBitmap(bitmap: Bitmap, orientation: Int): LicensePlateScanResult =
        scanGray(TesseractReader.gray(bitmap), bitmap.width, bitmap.height, orientation, bitmap)

    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int): LicensePlateScanResult =
        scanGray(nv21.copyOf(width * height), width, height, orientation, null)

    private fun scanGray(gray: ByteArray, width: Int, height: Int, orientation: Int, image: Bitmap?): LicensePlateScanResult {
        val (upright, uprightWidth, uprightHeight) = TesseractReader.upright(gray, width, height, orientation)
        val (text, confidence) = TesseractReader.read(
            upright, uprightWidth, uprightHeight, blobManager.getOcrBlobsDirectory(), listOf("eng"), PSM_SINGLE_LINE, 300, PLATE_CHARACTERS
        )
        // Runs of spaces and hyphens become one space, so "AB-CD 123" turns into "AB CD 123".
        // PLATE then splits that into countryCode "AB" and licensePlate "CD 123".
        val raw = text.replace(Regex("[\\s-]+"), " ").trim()
        val match = PLATE.matchEntire(raw)
        // A read that fails PLATE never reaches the queue, because && stops before add is called.
        val valid = match != null &&
            queue.add(raw, maximumNumberOfAccumulatedFrames) >= minimumNumberOfRequiredFramesWithEqualScanResult
        return LicensePlateScanResult(
            countryCode = match?.groupValues?.get(1) ?: "",
            licensePlate = match?.let { "${it.groupValues[2]} ${it.groupValues[3]}" } ?: raw,
            rawString = raw,
            confidence = confidence,
            validationSuccessful = valid,
            croppedImage = if (shouldProvideCroppedImage) image else null
        )
    }

    private companion object {
        const val PSM_SINGLE_LINE = 7
        const val PLATE_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- "
        val PLATE = Regex("([A-Z]{1,3}) ([A-Z]{1,2}) ?([0-9]{1,4}[EH]?)")
    }
}

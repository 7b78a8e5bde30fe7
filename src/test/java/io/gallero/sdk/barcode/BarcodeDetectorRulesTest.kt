/*
 * Runs GalleroBarcodeDetector on one composed image holding a QR code and an EAN-13. A valid
 * licence is set before each test and cleared after it. Changes made through modifyConfig carry
 * over for the rest of a test, since each test instance builds its own detector.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import com.google.zxing.MultiFormatWriter
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeItem
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.zxing.BarcodeFormat as ZxingFormat

/** The detector's rules: text length limits, check digits, orientation, camera frames, licence. */
@RunWith(RobolectricTestRunner::class)
class BarcodeDetectorRulesTest {

    /** A QR code (left) and an EAN-13 (right) on one white image. */
    private val image: Bitmap = run {
        val qr = MultiFormatWriter().encode("https://gallero.io/qr", ZxingFormat.QR_CODE, 200, 200)
        val ean = MultiFormatWriter().encode("4006381333931", ZxingFormat.EAN_13, 300, 120)
        val width = 560
        val height = 240
        val pixels = IntArray(width * height) { WHITE }
        // The QR code starts at x 10, y 20 and fills x 10..209. The EAN-13 starts at x 240, y 60
        // and fills x 240..539 and y 60..179 of the 560 by 240 image.
        for (y in 0 until qr.height) for (x in 0 until qr.width) if (qr[x, y]) pixels[(y + 20) * width + x + 10] = BLACK
        for (y in 0 until ean.height) for (x in 0 until ean.width) if (ean[x, y]) pixels[(y + 60) * width + x + 240] = BLACK
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    private val detector = GalleroBarcodeDetector(SapManager())

    @Before
    fun validLicence() = SapManager.setValidForTests(null)

    @After
    fun noLicence() = SapManager.resetForTests()

    private fun detect(bitmap: Bitmap = image, orientation: Int = 0): List<BarcodeItem> =
        detector.detectFromBitmap(bitmap, orientation)!!.barcodeItems.sortedBy { it.barcodeFormat }

    @Test
    fun textLengthLimitsAndCheckDigitStripping() {
        // The EAN-13 text has 13 characters, under the minimum of 14, so only the longer QR text
        // remains.
        detector.modifyConfig { modifyAdditionalConfig { minimumTextLength = 14 } }
        assertEquals(listOf(BarcodeFormat.QR_CODE), detect().map { it.barcodeFormat })

        // A maximum of 13 keeps the EAN-13 and drops the QR code, so both limits include their
        // bound.
        detector.modifyConfig { modifyAdditionalConfig { minimumTextLength = 0; maximumTextLength = 13 } }
        assertEquals(listOf(BarcodeFormat.EAN_13), detect().map { it.barcodeFormat })

        detector.modifyConfig { modifyAdditionalConfig { stripCheckDigits = true } }
        // The maximum of 13 still holds, so only the EAN-13 is found, and its last digit is cut:
        // 13 digits become 12.
        assertEquals("400638133393", detect().single().text)
    }

    @Test
    fun aTurnedFrameIsReadUprightWithItsCorners() {
        // The image turned a quarter anticlockwise: orientation 90 turns it back.
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, 0, 0, w, h) }
        val turned = IntArray(w * h)
        // Pixel (x, y) moves to row w-1-x, column y of an image h wide and w high. For example,
        // the top-right pixel (559, 0) lands at (0, 0).
        for (y in 0 until h) for (x in 0 until w) turned[(w - 1 - x) * h + y] = pixels[y * w + x]
        val bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888).apply { setPixels(turned, 0, h, 0, 0, h, w) }

        val qr = detect(bitmap, 90).first { it.barcodeFormat == BarcodeFormat.QR_CODE }
        assertEquals("https://gallero.io/qr", qr.text)
        // Corners lie where the QR code stands in the upright image (its left 210 pixels).
        qr.quad.forEach { assert(it.x < 220) { "corner $it" } }
    }

    @Test
    fun aCameraFrameIsReadAndKeptOnlyWhenTheConfigAsks() {
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, 0, 0, w, h) }
        // NV21: the luminance plane, then neutral chroma.
        val nv21 = ByteArray(w * h * 3 / 2) { if (it < w * h) (pixels[it] and 0xff).toByte() else -128 }

        val first = detector.detectFromNv21(nv21, w, h, 0)!!
        assertEquals(2, first.barcodeItems.size)
        assertNull(first.previewFrame)

        detector.modifyConfig { setSaveCameraPreviewFrame(true) }
        val frame = detector.detectFromNv21(nv21, w, h, 0)!!.previewFrame!!
        // The saved frame has the input's size and shows the image's white top-left corner as
        // white.
        assertEquals(w to h, frame.width to frame.height)
        assertEquals(WHITE, frame.getPixel(0, 0))
    }

    @Test
    fun nothingIsDetectedWithoutAValidLicence() {
        SapManager.resetForTests()
        // Without a licence the detector returns null, not an empty result.
        assertNull(detector.detectFromBitmap(image, 0))
    }

    private companion object {
        const val WHITE = -0x1
        const val BLACK = -0x1000000
    }
}

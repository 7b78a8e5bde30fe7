/*
 * Calls the SDK's React Native module by method name with JSON arguments, as the JavaScript side
 * would. It then checks the maps that the promises resolve to for barcode, OCR, MRZ and cheque
 * jobs on image files. Each test starts with the licence marked valid and the SDK initialised, and
 * resets the licence afterwards. Inputs are written to the app's cache dir, either drawn here with
 * ZXing or copied from classpath resources. The last two tests skip the bridge and drive the SDK's
 * text and plate recognizers directly on bitmaps and on byte frames built by sidewaysFrame.
 */
package io.gallero.sdk.recognition

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.google.zxing.MultiFormatWriter
import de.alnevo.AlnevoApplication
import de.alnevo.example.ReactCalls
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.reactnative.GalleroSDKPackage
import io.gallero.sdk.reactnative.GalleroSDKReactNative
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.google.zxing.BarcodeFormat as ZxingFormat

/** The recognition jobs as JS calls them: barcodes, OCR, MRZ and cheques on image files. */
@RunWith(RobolectricTestRunner::class)
class RecognitionJobsTest {

    private val app = RuntimeEnvironment.getApplication() as AlnevoApplication
    // The package the app registers, as CoreJobsTest takes it (the host's instance manager fails once another test
    // has started React Native's bridge).
    private val modules = ReactCalls.nativeModules(listOf(GalleroSDKPackage()), ReactApplicationContext(app))
    /**
     * The module's registered name is the prefix of every method path passed to ReactCalls.
     */
    private val sdk = modules.first { it is GalleroSDKReactNative }.name

    /**
     * Runs a method, then idles the main looper so the promise settles before it is read. Any
     * rejection fails the test, and a result that is not a map throws ClassCastException.
     */
    private fun call(method: String, vararg json: String): ReadableMap {
        val promise = ReactCalls.call(modules, "$sdk.$method", json.toList())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(promise.rejected)
        return promise.resolved as ReadableMap
    }

    /** A file URI of a PNG of the bitmap. */
    private fun file(name: String, bitmap: Bitmap): String {
        val file = File(app.cacheDir, name)
        // PNG is lossless, so the quality of 100 has no effect and the decoded pixels match the
        // bitmap.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    private fun resource(name: String): String {
        val file = File(app.cacheDir, name)
        // Copies a classpath resource next to the drawn images; a missing resource fails at the !!
        // before the output stream is opened.
        javaClass.getResourceAsStream("/io/gallero/$name")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file).toString()
    }

    private fun code(text: String, format: ZxingFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        // Index it walks the bitmap row by row, with x = it % width and y = it / width, so with
        // width 200 index 201 is (1, 1). Set cells become opaque black (-0x1000000 is 0xFF000000)
        // and the rest opaque white.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) -0x1000000 else -0x1 }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    @Before
    fun startSdk() {
        // The test's own call: the licence stand-in refuses everything otherwise.
        SapManager.setValidForTests(null)
        // Empty options are enough here, and call fails the setup if the promise is rejected.
        call("initializeSdk", "{}")
    }

    @After
    fun noLicence() = SapManager.resetForTests()

    @Test
    fun detectBarcodesOnImagesGivesEachImageItsBarcodesOfTheAcceptedFormats() {
        val qr = file("qr.png", code("gallero", ZxingFormat.QR_CODE, 200, 200))
        val ean = file("ean.png", code("4006381333931", ZxingFormat.EAN_13, 300, 120))
        // Only QR_CODE is accepted, so the EAN image gives an empty barcode list even though it
        // holds a code. The results follow the order of imageFileUris.
        val results = call("detectBarcodesOnImages", """{"imageFileUris":["$ean","$qr"],"barcodeFormats":["QR_CODE"]}""")
            .getArray("results")!!
        assertEquals(2, results.size())
        assertEquals(ean, results.getMap(0).getString("imageFileUri"))
        assertEquals(0, results.getMap(0).getMap("barcodeResults")!!.getArray("barcodes")!!.size())
        val barcode = results.getMap(1).getMap("barcodeResults")!!.getArray("barcodes")!!.getMap(0)
        assertEquals("QR_CODE" to "gallero", barcode.getString("type") to barcode.getString("text"))
        // Without barcodeFormats, the single-image call does report the EAN-13 code.
        assertEquals(
            "EAN_13",
            call("detectBarcodesOnImage", """{"imageFileUri":"$ean"}""").getArray("barcodes")!!.getMap(0).getString("type")
        )
    }

    @Test
    fun performOCRReadsThePagesWithTheInstalledLanguageOnly() {
        val line = resource("ocr_line.png")
        val result = call("performOCR", """{"imageFileUris":["$line","$line"],"languages":["en"],"outputFormat":"PLAIN_TEXT"}""")
        // Pages are read in order and joined by a blank line.
        assertEquals("Hello OCR world 2024\n\nHello OCR world 2024", result.getString("plainText"))

        // The other output formats also write the pages as a PDF, one page per image with its text.
        val pdf = call("performOCR", """{"imageFileUris":["$line","$line"],"languages":["en"],"outputFormat":"PDF_FILE"}""")
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text.
        val text = File(Uri.parse(pdf.getString("pdfFileUri")).path!!).readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-"))
        // The trailing space keeps the page tree's /Type /Pages entry out of the count.
        assertEquals(2, Regex("/Type /Page ").findAll(text).count())
        assertEquals(2, Regex("\\(Hello OCR world 2024\\) Tj").findAll(text).count())

        // Called directly rather than through call, since call fails on a rejection; the rejection
        // message also serves as the assertion's text.
        val missing = ReactCalls.call(modules, "$sdk.performOCR", listOf("""{"imageFileUris":["$line"],"languages":["xx"]}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(missing.rejected!!, missing.rejected!!.contains("Missing OCR language files"))
    }

    @Test
    fun recognizeMrzReadsAndChecksThePassportLines() {
        val result = call("recognizeMrz", """{"imageFileUri":"${resource("mrz_td3.png")}"}""")
        assertEquals(true, result.getBoolean("recognitionSuccessful"))
        assertEquals("Passport", result.getString("documentType"))
        // A TD3 passport line pair carries five check digits, and all five check out here.
        assertEquals(5, result.getInt("validCheckDigitsCount"))
        // Builds a name-to-value map of the fields; a missing name maps to null and makes the list
        // comparison fail.
        val fields = result.getArray("fields")!!.let { array ->
            (0 until array.size()).map { array.getMap(it) }.associate { it.getString("name") to it.getString("value") }
        }
        assertEquals(
            listOf("ERIKSSON", "ANNA MARIA", "L898902C3", "UTO", "740812", "F", "ZE184226B"),
            listOf("LastName", "FirstName", "DocumentCode", "Nationality", "DateOfBirth", "Gender", "PersonalNumber").map { fields[it] }
        )
    }

    @Test
    fun recognizeCheckAnswersNotRecognised() {
        val image = resource("ocr_line.png")
        // A plain text line offered as a USA cheque gives status FAIL, echoes the input URI and
        // sets no check map.
        val result = call("recognizeCheckOnImage", """{"imageFileUri":"$image","acceptedCheckStandards":["USA"]}""")
        assertEquals("FAIL", result.getString("checkStatus"))
        assertEquals(image, result.getString("imageFileUri"))
        assertTrue(!result.hasKey("check"))
    }

    @Test
    fun textDataIsValidOnlyInItsPatternAndOnceReadOnTwoFrames() {
        val recognizer = GalleroSDK(app).sdkComponent.genericTextRecognizer()
        val image = javaClass.getResourceAsStream("/io/gallero/ocr_line.png")!!.use { BitmapFactory.decodeStream(it) }
        // With the pattern matching the whole line, the first frame is not yet valid and the
        // second, reading the same text, is. The recognizer keeps state between scans, so the
        // order of these calls matters.
        recognizer.setValidator("Hello OCR world ####", null)
        assertEquals(listOf(false, true), List(2) { recognizer.scanBitmap(image, 0).validationSuccessful })

        // This shorter pattern fails against the whole line.
        recognizer.setValidator("####", null)
        assertEquals(false, recognizer.scanBitmap(image, 0).validationSuccessful)
        // Matching the pattern against a substring of the text lets it pass. The cleaner's
        // uppercasing shows in rawText, and of the two frames only the second is checked.
        recognizer.matchSubstringForPattern = true
        recognizer.setCleaner { it.uppercase() }
        val results = List(2) { recognizer.scanBitmap(image, 0) }
        assertEquals("HELLO OCR WORLD 2024" to true, results[1].rawText to results[1].validationSuccessful)
    }

    /** The picture's luminance as a camera frame that lies a quarter turn anticlockwise, so its orientation is 90. */
    private fun sidewaysFrame(image: Bitmap): ByteArray {
        // The ARGB pixels of the whole image, row by row.
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        val frame = ByteArray(pixels.size)
        // Pixel (x, y) goes to row width-1-x, column y of a frame that is image.height wide and
        // image.width tall. In a 4×2 image, (0, 0) lands at index 3*2+0 = 6, the start of the last
        // row. Only the green channel is kept, one byte per pixel.
        for (y in 0 until image.height) for (x in 0 until image.width) {
            frame[(image.width - 1 - x) * image.height + y] = Color.green(pixels[y * image.width + x]).toByte()
        }
        return frame
    }

    @Test
    fun textAndPlatesAreReadFromFramesTurnedAsTheirOrientationSays() {
        val component = GalleroSDK(app).sdkComponent
        val line = javaClass.getResourceAsStream("/io/gallero/ocr_line.png")!!.use { BitmapFactory.decodeStream(it) }
        // The frame is passed as height wide and width tall, which matches sidewaysFrame's layout,
        // with orientation 90.
        val text = component.genericTextRecognizer().scanNv21(sidewaysFrame(line), line.height, line.width, 90)
        assertEquals("Hello OCR world 2024", text.rawText)
        val plate = javaClass.getResourceAsStream("/io/gallero/guic/plate.png")!!.use { BitmapFactory.decodeStream(it) }
        // The plate image, from its own resource folder, goes through the same turned-frame path.
        assertEquals("AB 1234", component.licensePlateScanner().scanNv21(sidewaysFrame(plate), plate.height, plate.width, 90).licensePlate)
    }
}

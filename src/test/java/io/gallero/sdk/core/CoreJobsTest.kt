/*
 * Calls the SDK's React Native module the way JS would. Each job goes through ReactCalls with JSON
 * string arguments, the main looper is idled so the promise settles, and then the resolved map or
 * the rejection text is checked. Most tests first set a valid licence and call initializeSdk with
 * a config, and the licence is cleared after each test. Images are built pixel by pixel, written
 * to the cache directory and passed as file URIs. Results are decoded back to check sizes, pixels
 * and file contents.
 */
package io.gallero.sdk.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import android.util.Base64
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import de.alnevo.AlnevoApplication
import de.alnevo.example.ReactCalls
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.reactnative.GalleroSDKPackage
import io.gallero.sdk.reactnative.GalleroSDKReactNative
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/** The SDK core jobs as JS calls them, behind the licence check. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {

    private val app = RuntimeEnvironment.getApplication() as AlnevoApplication
    // The package the app registers (its ReactNativeHost's instance manager is not used: once another test has
    // started React Native's bridge, its markers go to native code that this host lacks).
    private val modules = ReactCalls.nativeModules(listOf(GalleroSDKPackage()), ReactApplicationContext(app))
    /**
     * The module's JS name is read from the instance, so calls are addressed as name.method.
     */
    private val sdk = modules.first { it is GalleroSDKReactNative }.name

    /**
     * Returns the promise unchecked, for calls that are expected to reject; idling runs what the
     * module posted to the main thread.
     */
    private fun attempt(method: String, vararg json: String): ReactCalls.RecordingPromise =
        ReactCalls.call(modules, "$sdk.$method", json.toList()).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun call(method: String, vararg json: String): ReadableMap {
        val promise = attempt(method, *json)
        assertNull(promise.rejected)
        // Fails the test on a rejection, and on a resolution that is not a map.
        return promise.resolved as ReadableMap
    }

    private fun licensed(config: String = "{}") {
        // The test's own call: the licence stand-in refuses everything otherwise.
        SapManager.setValidForTests(Date(4102444800000L))
        // Every call initializes the SDK again, so the config given here is the one in force from
        // then on.
        call("initializeSdk", config)
    }

    @After
    fun noLicence() = SapManager.resetForTests()

    /** A dark image with a light card at (40,30)-(159,119), as a PNG file URI. */
    private fun cardImage(name: String = "card.png"): String {
        // The card spans x 40..159 and y 30..119 of a 200 by 150 image. That makes it 120 by 90
        // pixels, with its top-left corner at 40/200 = 0.2 and 30/150 = 0.2 of the frame.
        val pixels = IntArray(200 * 150) {
            val x = it % 200
            val y = it / 200
            if (x in 40..159 && y in 30..119) -0x1 else -0xcfcfd0
        }
        return file(name, bitmap(200, 150, pixels))
    }

    private fun bitmap(w: Int, h: Int, pixels: IntArray) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }

    private fun file(name: String, bitmap: Bitmap): String {
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    private fun decode(uri: String) = BitmapFactory.decodeFile(Uri.parse(uri).path)!!

    /**
     * Turns a resolved page back into the JSON text that later calls take as their page argument.
     */
    private fun json(map: ReadableMap) = JSONObject(map.toHashMap()).toString()

    @Test
    fun initializeSdkRejectsWithoutALicenceAndAppliesTheStorageSettingsWithOne() {
        val refused = attempt("initializeSdk", "{}")
        // Without a licence even initializeSdk rejects, and the rejection text is the exception's
        // toString.
        assertEquals("java.lang.Exception: License key is invalid", refused.rejected)

        licensed("""{"storageImageFormat":"PNG","storageImageQuality":55}""")
        val page = call("createPage", "\"${cardImage()}\"").getMap("page")!!
        // The URI may carry a fragment after '#', so the fragment is cut off before the extension
        // is checked.
        assertTrue(page.getString("originalImageFileUri")!!.substringBefore('#').endsWith(".png"))
        // JS numbers arrive as Double.
        assertEquals(55, GalleroSDK(app).sdkComponent.providePageStorageSettings().imageQuality)
        val info = call("getLicenseInfo")
        assertEquals(true, info.getBoolean("isLicenseValid"))
        assertEquals("OKAY", info.getString("licenseStatus"))
        // The expiry comes back as the same millisecond count, as a Double.
        assertEquals(4102444800000.0, info.getDouble("licenseExpirationDate"), 0.0)
    }

    @Test
    fun getOCRConfigsListsTheLanguagesInTheBlobsDirectory() {
        licensed()
        val dir = File(Uri.parse(call("getOCRConfigs").getString("languageDataPath")).path!!)
        File(dir, "deu.traineddata").writeText("data")
        val languages = call("getOCRConfigs").getArray("installedLanguages")!!.toArrayList()
        // The file named deu must be listed under the code de.
        assertTrue(languages.toString(), "de" in languages)
    }

    @Test
    fun detectDocumentFindsTheCardAndStoresItsCrop() {
        licensed()
        val result = call("detectDocument", "\"${cardImage()}\"")
        assertEquals("OK", result.getString("detectionResult"))
        val topLeft = result.getArray("polygon")!!.getMap(0)
        assertEquals(0.2, topLeft.getDouble("x"), 0.02)
        assertEquals(0.2, topLeft.getDouble("y"), 0.02)
        val crop = BitmapFactory.decodeFile(result.getString("documentImageFileUri"))
        // Crop sizes are checked to within 3 pixels by the Int overload below.
        assertEquals(120, crop.width, 3)
        assertEquals(90, crop.height, 3)
        assertEquals(-0x1, crop.getPixel(crop.width / 2, crop.height / 2))

        // A JPEG shown turned a quarter (EXIF): polygon and crop both in the upright frame.
        val turned = File(app.cacheDir, "turned.jpg")
        // This card spans x 20..99 and y 30..119. A quarter turn clockwise, as the EXIF tag asks,
        // maps (x, y) to (149-y, x) in a 150 by 200 frame. Its top-left therefore lands at 30/150
        // = 0.2 and 20/200 = 0.1, and its 90-pixel height becomes the crop's width.
        val card = IntArray(200 * 150) { if (it % 200 in 20..99 && it / 200 in 30..119) -0x1 else -0xcfcfd0 }
        turned.outputStream().use { bitmap(200, 150, card).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ExifInterface(turned.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "${ExifInterface.ORIENTATION_ROTATE_90}") }.saveAttributes()
        val upright = call("detectDocument", "\"${Uri.fromFile(turned)}\"")
        val uprightTopLeft = upright.getArray("polygon")!!.getMap(0)
        assertEquals(0.2 to 0.1, Math.round(uprightTopLeft.getDouble("x") * 10) / 10.0 to Math.round(uprightTopLeft.getDouble("y") * 10) / 10.0)
        assertEquals(90, BitmapFactory.decodeFile(upright.getString("documentImageFileUri")).width, 3)

        // A uniform image yields ERROR_NOTHING_DETECTED and an empty polygon.
        val blank = call("detectDocument", "\"${file("blank.png", bitmap(50, 50, IntArray(2500) { -0x777778 }))}\"")
        assertEquals("ERROR_NOTHING_DETECTED", blank.getString("detectionResult"))
        assertEquals(0, blank.getArray("polygon")!!.size())
    }

    private fun assertEquals(expected: Int, actual: Int, delta: Int) = assertTrue("$actual", kotlin.math.abs(expected - actual) <= delta)

    @Test
    fun pageJobsDetectFilterRotateAndRemoveThroughThePageStorage() {
        licensed()
        var page = call("createPage", "\"${cardImage()}\"").getMap("page")!!
        val unfiltered = attempt("applyImageFilterOnPage", json(page), "\"ImageFilterTypeBinarized\"")
        // A filter applied to a page that has not been through document detection is rejected,
        // with a message that says so.
        assertTrue(unfiltered.rejected!!, unfiltered.rejected!!.contains("document detection"))

        page = call("detectDocumentOnPage", json(page)).getMap("page")!!
        assertEquals(120, decode(page.getString("documentImageFileUri")!!).width, 3)
        page = call("applyImageFilterOnPage", json(page), "\"ImageFilterTypeBinarized\"").getMap("page")!!
        assertEquals("ImageFilterTypeBinarized", page.getString("filter"))
        val preview = call("getFilteredDocumentPreviewUri", json(page), "\"ImageFilterTypeGray\"").getString("filteredDocumentPreviewUri")!!
        assertTrue(File(Uri.parse(preview).path!!).exists())

        // Passing 1 turns the page a quarter: the 200-wide original becomes 150 wide, and the 120
        // by 90 document becomes 90 wide.
        page = call("rotatePage", json(page), "1").getMap("page")!!
        assertEquals(150, decode(page.getString("originalImageFileUri")!!).width)
        assertEquals(90, decode(call("getFilteredDocumentPreviewUri", json(page), "\"ImageFilterTypeGray\"").getString("filteredDocumentPreviewUri")!!).width, 3)
        call("setDocumentImage", json(page), "\"${file("small.png", bitmap(10, 20, IntArray(200) { -0x1 }))}\"")
        call("applyImageFilterOnPage", json(page), "\"ImageFilterTypeGray\"")
        // The two calls above discard their results, and the older page JSON goes in here. Still,
        // recreatePages returns the 10-pixel-wide image stored by setDocumentImage.
        assertEquals(10, decode(call("recreatePages", """{"pages":[${json(page)}]}""").getArray("pages")!!.getMap(0).getString("documentImageFileUri")!!).width)

        assertEquals("SUCCESS", call("removePage", json(page)).getString("operationResult"))
        assertEquals("FAILED", call("removePage", json(page)).getString("operationResult"))
    }

    @Test
    fun applyImageFilterComputesEachFilterOnThePixels() {
        licensed()
        // Each pixel is opaque, with red at 4 times its column (0 to 252), green 0x80 and blue 0.
        // At column 40, for example, red is 160.
        val gradient = file("gradient.png", bitmap(64, 32, IntArray(64 * 32) { (0xff shl 24) or ((it % 64) * 4 shl 16) or (0x80 shl 8) }))
        val binarized = decode(call("applyImageFilter", "\"$gradient\"", "\"ImageFilterTypePureBinarized\"").getString("imageFileUri")!!)
        val values = IntArray(64 * 32).also { binarized.getPixels(it, 0, 64, 0, 0, 64, 32) }.toSet()
        // The pure binarized filter leaves only opaque black and white.
        assertEquals(setOf(-0x1000000, -0x1), values)
        val gray = decode(call("applyImageFilter", "\"$gradient\"", "\"ImageFilterTypeGray\"").getString("imageFileUri")!!).getPixel(40, 5)
        // After the gray filter, a pixel's red and blue bytes are equal.
        assertEquals(gray and 0xff, gray shr 16 and 0xff)
        // An unknown filter name is rejected with a message that names it.
        assertTrue(attempt("applyImageFilter", "\"$gradient\"", "\"NoSuchFilter\"").rejected!!.contains("NoSuchFilter"))
    }

    @Test
    fun imageJobsRotateEstimateBlurAndEncode() {
        licensed()
        val card = cardImage()
        val rotated = decode(call("rotateImage", """{"imageFileUri":"$card","degrees":90}""").getString("imageFileUri")!!)
        assertEquals(150 to 200, rotated.width to rotated.height)

        val checkers = file("checkers.png", bitmap(64, 64, IntArray(64 * 64) { if ((it % 64 + it / 64) % 2 == 0) -0x1 else -0x1000000 }))
        val flat = file("flat.png", bitmap(64, 64, IntArray(64 * 64) { -0x777778 }))
        val sharp = call("estimateBlur", """{"imageFileUri":"$checkers"}""").getDouble("blur")
        // A one-pixel checkerboard must score below 0.1, and a uniform image exactly 1.0.
        assertTrue("$sharp", sharp < 0.1)
        assertEquals(1.0, call("estimateBlur", """{"imageFileUri":"$flat"}""").getDouble("blur"), 0.0)

        val base64 = call("getBase64ImageData", """{"imageFileUri":"$card"}""").getString("base64ImageData")
        // The result is the stored file's own bytes in Base64 without line breaks, not a
        // re-encoded image.
        assertEquals(Base64.encodeToString(File(Uri.parse(card).path!!).readBytes(), Base64.NO_WRAP), base64)
    }

    @Test
    fun cleanupStorageRemovesPagesAndPluginFiles() {
        licensed()
        val page = call("createPage", "\"${cardImage()}\"").getMap("page")!!
        val filtered = call("applyImageFilter", "\"${cardImage()}\"", "\"ImageFilterTypeGray\"").getString("imageFileUri")!!
        call("cleanupStorage")
        assertFalse(File(Uri.parse(page.getString("originalImageFileUri")).path!!).exists())
        assertFalse(File(filtered).exists())
    }

    @Test
    fun extractImagesFromPdfWritesTheImageOfEachPage() {
        licensed()
        val pdf = File(app.cacheDir, "pages.pdf")
        pdf.writeBytes(imagePdf(listOf(bitmap(40, 20, IntArray(800) { -0x10000 }), bitmap(30, 60, IntArray(1800) { -0xffff01 }))))
        val images = call("extractImagesFromPdf", """{"pdfFilePath":"${pdf.path}","scaling":1}""").getArray("imageFilesUrls")!!
        assertEquals(2, images.size())
        val second = BitmapFactory.decodeFile(images.getString(1))
        assertEquals(30 to 60, second.width to second.height)
        // The centre pixel's low byte must stay above 0xe0 through the JPEG round trip; on
        // failure, its hex value is the message.
        assertTrue(Integer.toHexString(second.getPixel(15, 30)), (second.getPixel(15, 30) and 0xff) > 0xe0)
    }

    /** A PDF whose pages each show one JPEG, at 1 point per pixel. */
    private fun imagePdf(images: List<Bitmap>): ByteArray {
        // Objects are numbered from 1 in list order: the catalog is 1, the page tree 2, and image
        // i gets page object 3+2i and image object 4+2i. So two images use pages 3 and 5 and
        // images 4 and 6, and the write loop's i+1 matches these references.
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>".toByteArray(),
            "<< /Type /Pages /Kids [${images.indices.joinToString(" ") { "${3 + 2 * it} 0 R" }}] /Count ${images.size} >>".toByteArray())
        images.forEachIndexed { i, image ->
            val jpeg = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${image.width} ${image.height}] /Resources << /XObject << /Im0 ${4 + 2 * i} 0 R >> >> >>".toByteArray()
            // The JPEG bytes go into the stream unchanged, with /Length set to their byte count so
            // that a reader knows where the stream ends.
            objects += "<< /Type /XObject /Subtype /Image /Width ${image.width} /Height ${image.height} /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n".toByteArray() + jpeg + "\nendstream".toByteArray()
        }
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        objects.forEachIndexed { i, body -> out.write("${i + 1} 0 obj\n".toByteArray() + body + "\nendobj\n".toByteArray()) }
        out.write("trailer\n<< /Root 1 0 R >>\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }

    @Test
    fun writeTIFFWritesOnePagePerImage() {
        licensed()
        val images = listOf(cardImage("a.png"), cardImage("b.png"))
        // Each compression name is paired with the number the written file must hold for it.
        for ((compression, tag) in mapOf("CCITTFAX4" to 4, "CCITTRLE" to 2, "CCITTFAX3" to 3, "ADOBE_DEFLATE" to 8, "DEFLATE" to 32946)) {
            val tiff = call("writeTIFF", """{"imageFileUris":["${images[0]}","${images[1]}"],"binarized":true,"dpi":300,"compression":"$compression"}""")
            // The JDK's TIFF reader decodes the pages: 1-bit, written as asked, the card white, its border black.
            val reader = javax.imageio.ImageIO.getImageReadersByFormatName("tiff").next()
            javax.imageio.ImageIO.createImageInputStream(File(Uri.parse(tiff.getString("tiffFileUri")).path!!)).use { input ->
                reader.input = input
                assertEquals(2, reader.getNumImages(true))
                val page = reader.read(1)
                // Field 259 of the second page's directory must equal the paired number.
                assertEquals(tag, javax.imageio.plugins.tiff.TIFFDirectory.createFromMetadata(reader.getImageMetadata(1)).getTIFFField(259).getAsInt(0))
                // The second page keeps the card image's 200-pixel width at 1 bit per pixel.
                assertEquals(200 to 1, page.width to page.colorModel.pixelSize)
                // With binarizing on, the card's centre reads white and a corner of the dark
                // border reads black.
                assertEquals(-1, page.getRGB(100, 75))
                assertEquals(-0x1000000, page.getRGB(5, 5))
            }
        }
    }

    @Test
    fun anEncryptionModeEncryptsTheStoredFilesAndTheJobsReadThemBackAnUnknownOneWritesPlainFiles() {
        // Only the exact name AES256 encrypts; aes256 counts as unknown and leaves the files
        // plain.
        for (mode in listOf("AES256", "aes256")) {
            licensed("""{"fileEncryptionMode":"$mode","fileEncryptionPassword":"secret"}""")
            val page = call("createPage", "\"${cardImage()}\"").getMap("page")!!
            val original = Uri.parse(page.getString("originalImageFileUri")).path
            val head = File(original!!).readBytes().copyOf(2)
            // A file counts as plain when its first two bytes match one of the two listed headers.
            val plainImage = head.contentEquals(byteArrayOf(-1, -40)) || head.contentEquals(byteArrayOf(-119, 80))
            // The mode is the failure message, and an encrypted file must match neither header.
            assertEquals(mode, mode == "AES256", !plainImage)
            val filtered = call("applyImageFilter", "\"${cardImage()}\"", "\"ImageFilterTypeGray\"").getString("imageFileUri")
            // Both jobs must resolve, so they read the stored files back whether or not the files
            // are encrypted.
            call("writeTIFF", """{"imageFileUris":["$filtered"],"binarized":false,"dpi":72}""")
        }
    }
}

/*
 * Runs the document scanner, cropping screen, multiple-objects detector and finder configuration
 * inside Robolectric. ScreenTestHost supplies the camera picture, the Screen wrapper around a
 * module call, and the looper-driving helpers runFor and runUntil. Pictures are drawn as dark
 * 480×360 bitmaps with light rectangles, saved as JPEG and shown to the camera through showPicture
 * before a screen starts. A test waits until a view reaches a state, presses buttons, and reads
 * either the JSON answer or the activity's result code. The licence tests reset SapManager first
 * and expect result code 501.
 */
package io.gallero.sdk.ui.view.scanner

import io.gallero.sdk.ui.view.ScreenTestHost
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import io.gallero.sap.SapManager
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.reactnative.ui.DefaultUiModule
import io.gallero.sdk.ui.docdetector.R
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfiguration
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfigurationParams
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.PolygonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The document screens as JS starts them (DefaultUiModule, the screen's wrapper, the screen) on a
 * picture that the camera stand-in shows, to the answer the module's promise gets.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScreensTest : ScreenTestHost() {

    /** A dark picture with light rectangles (left, top, right, bottom in pixels) on it. */
    private fun picture(vararg objects: IntArray): Bitmap {
        // Every picture is 480 by 360, and the rectangles are given in these pixel coordinates.
        val width = 480
        val height = 360
        val pixels = IntArray(width * height) { i ->
            val x = i % width
            val y = i / width
            // Each rectangle is half open, with x from left to right-1 and y from top to bottom-1,
            // so 120..360 is 240 pixels wide.
            if (objects.any { x in it[0] until it[2] && y in it[1] until it[3] }) 0xFFF0F0F0.toInt() else 0xFF202020.toInt()
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    private fun showPicture(bitmap: Bitmap) {
        // A temporary JPEG at quality 95, removed when the JVM exits; the file overload of
        // showPicture then shows it.
        val file = File.createTempFile("camera", ".jpg").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        showPicture(file)
    }

    /**
     * A 240×240 square centred in the picture: 120 + 360 = 480 and 60 + 300 = 360, each twice the
     * centre.
     */
    private val document = intArrayOf(120, 60, 360, 300)

    @Test
    fun documentScannerShowsTheHintAndAutoSnapsASteadyDocumentIntoOnePage() {
        showPicture(picture(document))
        // Only the hint is set, so auto-snapping stays on and takes the steady picture without a
        // shutter press.
        val screen = Screen("startDocumentScanner", """{"textHintOK": "Hold still"}""")
        val json = screen.runUntil().answer()
        assertEquals("Hold still", screen.activity.findViewById<TextView>(R.id.hint).text.toString())
        assertEquals("OK", json.getString("status"))
        assertEquals(1, json.getArray("pages")!!.size())
    }

    @Test
    fun outlineTakesNewDetectionsAgainOnceAutoSnappingIsCancelledDuringItsLeadIn() {
        // A bare PolygonView in the host activity, so its auto-snap state is tested apart from any
        // scanner screen.
        val polygon = PolygonView(host).also { host.setContentView(it) }
        // Animation frames follow the looper's clock, so the lead-in is still running at the cancel.
        ShadowChoreographer.setPaused(true)
        // The lead-in of 3000 is far longer than the single run before the cancel, so the cancel
        // lands mid lead-in.
        polygon.onAutoSnappingIn(3000)
        runFor(1)
        polygon.onAutoSnappingCanceled()
        runFor(1)
        // After the cancel, the outline is no longer in auto-snap mode and so takes new detections
        // again.
        assertFalse(polygon.autoSnapActive)
    }

    @Test
    fun documentScannerSnapsOnTheShutterInMultiPageModeAndSaveReturnsAllPages() {
        showPicture(picture(document))
        // Auto-snapping is off and multi-page is on, so only the shutter takes pages and the save
        // button returns them together.
        val screen = Screen(
            "startDocumentScanner",
            """{"autoSnappingEnabled": false, "multiPageEnabled": true, "imageScale": 0.5, "polygonLineWidth": 4,
               "defaultPageFilter": "ImageFilterTypeGray", "polygonColor": "#FFFF0000"}"""
        )
        val shutter = screen.activity.findViewById<View>(R.id.shutterBtn)
        val save = screen.activity.findViewById<TextView>(R.id.saveBtn)
        // The shutter is pressed only once it has a click listener, which marks the screen as
        // ready.
        screen.runUntil { shutter.hasOnClickListeners() }
        screen.click(R.id.shutterBtn).runUntil { save.visibility == View.VISIBLE }
        // The save button's text starts with the page count, so "2" means the second snap is
        // stored.
        screen.click(R.id.shutterBtn).runUntil { save.text.startsWith("2") }
        val json = screen.click(R.id.saveBtn).runUntil().answer()
        assertEquals("OK", json.getString("status"))
        assertEquals(2, json.getArray("pages")!!.size())
    }

    @Test
    fun scannersEndWithLicenceInvalidOnceTheLicenceCheckOfTheirFramesFails() {
        showPicture(picture(document))
        // With the licence reset, the licence check on the scanner's frames fails.
        SapManager.resetForTests()
        val screen = Screen("startDocumentScanner", "{}").runUntil()
        // The screen finishes itself with the refusal, so its result code is read instead of a
        // JSON answer.
        assertEquals(501, shadowOf(screen.activity).resultCode)

        val objects = multipleObjectsDetector()
        // The detector runs under the same reset licence and has to finish with the same code.
        runUntil { objects.isFinishing }
        assertEquals(501, shadowOf(objects).resultCode)
    }

    private fun multipleObjectsDetector(): Activity {
        // Uses the default configuration; setup() takes the activity through create, start and
        // resume.
        val intent = MultipleObjectsDetectorActivity.ResultContract().createIntent(app, MultipleObjectsDetectorConfiguration())
        return Robolectric.buildActivity(MultipleObjectsDetectorActivity::class.java, intent).setup().get()
    }

    @Test
    fun croppingScreenCropsThePageToItsDetectedDocumentOnDone() {
        val pageId = GalleroSDK(app).createPageFileStorage().add(picture(document))
        // The first JSON names the stored page, and the second is the screen's configuration.
        val screen = Screen("startCroppingScreen", """{"pageId": "$pageId"}""", """{"doneButtonTitle": "Crop"}""")
        val done = screen.activity.findViewById<TextView>(R.id.done)
        assertEquals("Crop", done.text.toString())
        val image = screen.activity.findViewById<io.gallero.sdk.ui.view.widget.EditPolygonImageView>(R.id.image)
        // Waits for detection to move the polygon's first point past 0.1; the document's left edge
        // lies a quarter of the way in (120 of 480).
        screen.runUntil { image.polygon.first().x > 0.1f }
        val json = screen.click(R.id.done).runUntil().answer()
        assertEquals("OK", json.getString("status"))
        val page = GalleroSDK(app).createPageFileStorage()
        val cropped = page.getImage(json.getMap("page")!!.getString("pageId")!!, io.gallero.sdk.persistence.PageFileStorage.PageFileType.DOCUMENT)!!
        // Cropping to the detected square should give about 240×240, allowing up to 12 pixels
        // either way.
        assertEquals(240.0, cropped.width.toDouble(), 12.0)
        assertEquals(240.0, cropped.height.toDouble(), 12.0)
    }

    @Test
    fun croppingScreenWithAnInvalidLicenceEndsWithLicenceInvalidAndCancelReturnsCancel() {
        val pageId = GalleroSDK(app).createPageFileStorage().add(picture(document))
        SapManager.resetForTests()
        // The licence check refuses the screen before any button is pressed.
        val refused = Screen("startCroppingScreen", """{"pageId": "$pageId"}""", "{}").runUntil()
        assertEquals(501, shadowOf(refused.activity).resultCode)

        SapManager.setValidForTests(null)
        // With the licence valid again, cancel answers CANCELED rather than a page.
        val json = Screen("startCroppingScreen", """{"pageId": "$pageId"}""", "{}").click(R.id.cancel).runUntil().answer()
        assertEquals("CANCELED", json.getString("status"))
    }

    @Test
    fun multipleObjectsDetectorReturnsOnePagePerObjectOnTheShutter() {
        showPicture(picture(intArrayOf(40, 60, 200, 160), intArrayOf(260, 180, 440, 300)))
        val activity = multipleObjectsDetector()
        // runFor(30) gives detection time to find both rectangles before the shutter is pressed.
        runFor(30)
        activity.findViewById<View>(io.gallero.sdk.ui.multipleobjects.R.id.shutterButton).performClick()
        runUntil { activity.isFinishing }
        val result = MultipleObjectsDetectorActivity.extractResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(result.resultOk)
        // One page for each of the two light rectangles.
        assertEquals(2, result.result!!.size)
    }

    @Test
    fun finderScannerKeepsTheOffCentreHintApartFromTheTooNoisyHint() {
        // The two hints get different texts, so the value under each key can be told apart.
        val configuration = FinderDocumentScannerConfiguration.fromJson("""{"textHintOffCenter": "Centre it", "textHintTooNoisy": "Too busy"}""")
        val map = configuration.getCameraConfiguration()
        assertEquals("Centre it", map[FinderDocumentScannerConfigurationParams.TEXT_HINT_OFF_CENTER.key])
        assertEquals("Too busy", map[FinderDocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY.key])
    }
}

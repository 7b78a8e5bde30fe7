/*
 * Tests the barcode screens and the barcode camera view against QR codes drawn here with ZXing and
 * shown on the camera. Most tests start a screen through the module with JSON options, let the
 * looper run until the screen finishes, and read the promise's map. The batch overlay test instead
 * builds the activity from BatchBarcodeScannerActivity's result contract so it can pass a mapper
 * class. The camera view test records the events the view sends to JS. Taps go to the polygons
 * view at the centre of a drawn code, worked out from the view's size.
 */
package io.gallero.sdk.ui.view.barcode

import io.gallero.sdk.ui.view.ScreenTestHost
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import com.google.zxing.BarcodeFormat as ZxingFormat
import com.google.zxing.qrcode.QRCodeWriter
import de.alnevo.example.ReactCalls
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeFormattedData
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.reactnative.components.barcodecameraview.GalleroBarcodeCameraViewManager
import io.gallero.sdk.reactnative.ui.DefaultUiModule
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListView
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

/** Formats each code's text in capitals (the batch screen's formatted-data mapper). */
class UpperCaseMapper : FormattedBarcodeDataMapper {
    /**
     * Keeps the format name and upper-cases the text. The batch test passes this class itself, so
     * its rows and result show "GALLERO BARCODE".
     */
    override fun decodeFormattedData(barcodeItem: BarcodeItem) =
        BarcodeFormattedData(barcodeItem.barcodeFormat.name, barcodeItem.text.uppercase())
}

/**
 * The barcode screens as JS starts them (DefaultUiModule, the screen's wrapper, the screen) and the
 * barcode camera view, on QR codes that the camera stand-in shows.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScreensTest : ScreenTestHost() {

    /**
     * Decodes the finished screen's result code and intent with BarcodeScannerActivity's own
     * decoder, to expose flags such as the licence and timeout ones.
     */
    private fun Screen.result() =
        BarcodeScannerActivity.extractResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)


    /** The camera shows one QR code per text, side by side. */
    private fun showCodes(vararg texts: String) {
        // Each 200 by 200 code sits in a 220 by 220 white cell with a 10-pixel margin. For two
        // codes the row stride is 440, so pixel (0, 0) of code 1 lands at index 10 × 440 + 220 +
        // 10 = 4630.
        val cell = 220
        val pixels = IntArray(cell * texts.size * cell) { Color.WHITE }
        texts.forEachIndexed { i, text ->
            val matrix = QRCodeWriter().encode(text, ZxingFormat.QR_CODE, 200, 200)
            for (y in 0 until 200) for (x in 0 until 200) {
                if (matrix[x, y]) pixels[(y + 10) * cell * texts.size + i * cell + 10 + x] = Color.BLACK
            }
        }
        val bitmap = Bitmap.createBitmap(cell * texts.size, cell, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, cell * texts.size, 0, 0, cell * texts.size, cell)
        // A temp file, deleted when the JVM exits, whose path the camera reads.
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        showPicture(file)
    }

    /**
     * Taps the middle of code [index] of the [count] codes that [showCodes] draws (the frame fills the
     * view, centre-cropped), once the view shows a polygon there; [whileShown] runs before the release.
     */
    private fun tap(polygons: BarcodePolygonsView, index: Int, count: Int, whileShown: () -> Unit = {}) {
        // The frame is centre-cropped, so it is scaled by the larger of the two ratios and the
        // overflow is split evenly. For an 880 by 440 view and two codes the scale is 2, and code
        // 1's centre is at x = 0 + 330 × 2 = 660, y = 0 + 110 × 2 = 220.
        val scale = maxOf(polygons.width / (220f * count), polygons.height / 220f)
        val x = (polygons.width - 220f * count * scale) / 2 + (index * 220 + 110) * scale
        val y = (polygons.height - 220f * scale) / 2 + 110 * scale
        val now = SystemClock.uptimeMillis()
        // The down event is sent again each looper step until the view consumes it, that is, once
        // a polygon is drawn under the point. Down and up share one event time.
        runUntil { polygons.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)) }
        whileShown()
        polygons.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun barcodeScannerReturnsTheScannedCodeWithTheTakenPictureOrTheFrameAfterTheBeep() {
        showCodes("Gallero barcode")
        // Both image types run in one test, each with its own screen and answer.
        for (image in listOf("CAPTURED_IMAGE", "VIDEO_FRAME")) {
            val json = Screen(
                "startBarcodeScanner",
                """{"barcodeFormats": ["QR_CODE"], "barcodeImageGenerationType": "$image", "successBeepEnabled": true}"""
            ).runUntil().answer()
            assertEquals("OK", json.getString("status"))
            val barcode = json.getArray("barcodes")!!.getMap(0)
            assertEquals("QR_CODE", barcode.getString("type"))
            assertEquals("Gallero barcode", barcode.getString("text"))
            // Either image type must leave a non-empty file at imageFileUri.
            assertTrue(image, File(json.getString("imageFileUri")!!).length() > 0)
        }
    }

    @Test
    fun barcodeScannerIgnoresCodesOfOtherFormatsAndCancelsWithTheTimeoutReason() {
        showCodes("Gallero barcode")
        // Only EAN-13 is accepted, so the QR code on the camera is never returned and the screen
        // ends by itself through autoCancelTimeout.
        val screen = Screen("startBarcodeScanner", """{"barcodeFormats": ["EAN_13"], "autoCancelTimeout": 2}""").runUntil()
        assertTrue(screen.result().isAutoCancelledByTimeout)
        assertEquals("CANCELED", screen.answer().getString("status"))
    }

    @Test
    fun selectionOverlayLetsTheUserPickOneOfTheCodes() {
        showCodes("Left code", "Right code")
        // With automatic selection off, the screen does not finish on seeing codes; it waits for
        // the user to pick one of the two.
        val screen = Screen(
            "startBarcodeScanner",
            """{"successBeepEnabled": false, "overlayConfiguration": {"overlayEnabled": true, "automaticSelectionEnabled": false, "textFormat": "CODE",
               "polygonColor": "#FFFFFF", "textColor": "#000000", "textContainerColor": "#FFFFFF",
               "highlightedPolygonColor": "#FFC107", "highlightedTextColor": "#000000", "highlightedTextContainerColor": "#FFC107"}}"""
        )
        val polygons = screen.activity.findViewById<BarcodePolygonsView>(R.id.barcodePolygonsView)
        // The screen is still open while the finger is down, so the pick takes effect on release;
        // index 1 is the right-hand code.
        tap(polygons, 1, 2) { assertFalse(screen.activity.isFinishing) }
        val json = screen.runUntil().answer()
        assertEquals(1, json.getArray("barcodes")!!.size())
        assertEquals("Right code", json.getArray("barcodes")!!.getMap(0).getString("text"))
    }

    @Test
    fun withoutAValidLicenceTheScannerEndsWithLicenceInvalidAndCancelReturnsCancel() {
        // Undoes the valid licence set by the host's setup, for the whole of this test.
        SapManager.resetForTests()
        showCodes("Gallero barcode")
        val unlicensed = Screen("startBarcodeScanner", "{}").runUntil()
        assertTrue(unlicensed.result().isLicenseInvalid)
        // JS hears a plain cancel, while the activity's result still marks the licence as invalid.
        assertEquals("CANCELED", unlicensed.answer().getString("status"))

        val screen = Screen("startBarcodeScanner", """{"cancelButtonTitle": "Stop"}""")
        // The click comes before any time runs, so the user's cancel ends this screen and its
        // result is not marked licence invalid.
        screen.activity.findViewById<View>(R.id.cancelView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.activity).resultCode)
        assertFalse(screen.result().isLicenseInvalid)
        assertEquals("CANCELED", screen.answer().getString("status"))
    }

    @Test
    fun batchScannerCollectsTheCodesUnderAReadableCountAndClearDeleteRemovesOneSubmitReturnsTheList() {
        showCodes("First code", "Second code")
        // %i in barcodesCountText is replaced by the number of codes, so two codes read give "2
        // found".
        val screen = Screen("startBatchBarcodeScanner", """{"barcodeFormats": ["QR_CODE"], "barcodesCountText": "%i found"}""")
        val list = screen.activity.findViewById<BatchBarcodeListView>(R.id.batchBarcodeListView).listBinding
        runUntil { list.batchBarcodeItemsCount.text == "2 found" }
        assertEquals(app.getColor(R.color.guic_details_primary), list.batchBarcodeItemsCount.currentTextColor)
        assertEquals(app.getColor(R.color.gallero_sdk_colorAccent), list.batchBarcodeClearButton.currentTextColor)
        // The header click shows the list rows that the view-holder lookup below needs.
        list.batchBarcodeHeader.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val firstRow = list.batchBarcodeVerticalRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Which code comes first is not fixed, so the deleted row's text is kept and the other
        // code is expected back.
        val deleted = firstRow.findViewById<TextView>(R.id.batchBarcodeItemText).text.toString()
        firstRow.findViewById<View>(R.id.batchBarcodeItemDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 found", list.batchBarcodeItemsCount.text)
        list.batchBarcodeSubmitButton.performClick()
        val json = screen.runUntil().answer()
        assertEquals("OK", json.getString("status"))
        val codes = json.getArray("barcodes")!!
        assertEquals(1, codes.size())
        assertEquals(setOf("First code", "Second code") - deleted, setOf(codes.getMap(0).getString("text")))
    }

    @Test
    fun batchScannerWithOverlayTogglesTappedCodesClearsAndReturnsTheMappedData() {
        showCodes("Gallero barcode")
        // Built through the result contract rather than through the module, so that the mapper
        // class can be handed over.
        val configuration = BatchBarcodeScannerConfiguration().apply {
            setSelectionOverlayConfiguration(SelectionOverlayConfiguration(overlayEnabled = true))
        }
        val contract = BatchBarcodeScannerActivity.ResultContract()
        val intent = contract.createIntent(app, BatchBarcodeScannerActivity.InputParams(configuration, UpperCaseMapper::class.java))
        val activity = Robolectric.buildActivity(BatchBarcodeScannerActivity::class.java, intent).setup().get()
        val polygons = activity.findViewById<BarcodePolygonsView>(R.id.barcodePolygonsView)
        val list = activity.findViewById<BatchBarcodeListView>(R.id.batchBarcodeListView).listBinding
        // While the finger is down the code is not yet counted; it is added after release.
        tap(polygons, 0, 1) { assertEquals("Codes: 0", list.batchBarcodeItemsCount.text) }
        runUntil { list.batchBarcodeItemsCount.text == "Codes: 1" }
        // Tapping the counted code again removes it at once, and the next tap adds it back.
        tap(polygons, 0, 1)
        assertEquals("Codes: 0", list.batchBarcodeItemsCount.text)
        tap(polygons, 0, 1)
        runUntil { list.batchBarcodeItemsCount.text == "Codes: 1" }
        list.batchBarcodeClearButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Codes: 0", list.batchBarcodeItemsCount.text)
        // The code is tapped once more after clearing, so the submitted list holds exactly one
        // item, shown and returned through UpperCaseMapper.
        tap(polygons, 0, 1)
        list.batchBarcodeHeader.performClick()
        runUntil {
            list.batchBarcodeVerticalRecyclerView.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.batchBarcodeItemText)?.text == "GALLERO BARCODE"
        }

        list.batchBarcodeSubmitButton.performClick()
        runUntil { activity.isFinishing }
        // The same contract parses the finished activity's result into the scanned items.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        val item = result.result!!.barcodeItems.single()
        assertEquals(BarcodeFormat.QR_CODE, item.barcodeFormat)
        assertEquals(BarcodeFormattedData("QR_CODE", "GALLERO BARCODE"), item.formattedResult)
    }

    @Test
    fun closeEndsARunningBatchScannerWithCancel() {
        showCodes("Gallero barcode")
        val screen = Screen("startBatchBarcodeScanner", "{}")
        // The close call takes no arguments; the running batch screen finishes and its promise
        // gets a cancel.
        ReactCalls.call(listOf(module), "GalleroSDKUI.closeBatchBarcodeScanner", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.activity.isFinishing)
        assertEquals("CANCELED", screen.answer().getString("status"))
    }

    @Test
    fun barcodeCameraViewSendsEachResultToJsAsItsEvent() {
        showCodes("Gallero barcode")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<Triple<Int, String, WritableMap>>()
        // A React context whose JS modules are proxies. Calls to receiveEvent, the event emitter's
        // method, are recorded as (view id, event name, payload), and every call returns null.
        val context = object : ThemedReactContext(reactContext, activity) {
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
                    if (method.name == "receiveEvent") events.add(Triple(args[0] as Int, args[1] as String, args[2] as WritableMap))
                    null
                })
        }
        // 7 is the view's React tag, which the recorded event must carry back as its view id.
        val view = GalleroBarcodeCameraViewManager().createView(7, context, null, null, JSResponderHandler())
        activity.setContentView(view)
        runUntil { events.isNotEmpty() }
        val (viewId, name, payload) = events.first()
        assertEquals(7, viewId)
        assertEquals("onBarcodeScannerResult", name)
        assertEquals("Gallero barcode", payload.getArray("barcodes")!!.getMap(0).getString("text"))
    }
}

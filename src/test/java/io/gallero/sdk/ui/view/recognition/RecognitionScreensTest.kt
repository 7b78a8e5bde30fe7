/*
 * Starts each recognition screen through the module with JSON options and a test resource picture
 * on the camera, then reads the promise's map once the screen finishes. Where the picture yields
 * nothing, a test hands the screen's view model a result directly and then drives the dialog or
 * list that follows. Confirmation dialogs are found as the single fragment in the screen's
 * fragment manager once it appears. The screens that recognise nothing are checked only for their
 * hint text, cancel title and cancel answer.
 */
package io.gallero.sdk.ui.view.recognition

import io.gallero.sdk.ui.view.ScreenTestHost
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import io.gallero.sap.SapManager
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.reactnative.ui.DefaultUiModule
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.OcrResult
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.widget.CancelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The recognition screens as JS starts them (DefaultUiModule, the screen's wrapper, the screen) on a
 * picture that the camera stand-in shows, to the answer the module's promise gets.
 */
@RunWith(RobolectricTestRunner::class)
class RecognitionScreensTest : ScreenTestHost() {

    /**
     * Copies a classpath picture into a temp file, because the camera takes a file path, and hands
     * it to the base class's showPicture.
     */
    private fun showPicture(resource: String) {
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        javaClass.getResourceAsStream(resource)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        showPicture(file)
    }

    @Test
    fun mrzScannerReadsThePassportLinesAndReturnsThemAfterTheBeep() {
        showPicture("/io/gallero/mrz_td3.png")
        // The default runUntil waits for the screen to finish, so the answer is read after the
        // screen has closed itself.
        val json = Screen("startMrzScanner", "{}").runUntil().answer()
        assertEquals("OK", json.getString("status"))
        assertEquals(true, json.getBoolean("recognitionSuccessful"))
        assertEquals("Passport", json.getString("documentType"))
    }

    @Test
    fun textDataScannerReturnsTheLineThatItsStepValidates() {
        showPicture("/io/gallero/ocr_line.png")
        // The step's tag comes back in the answer next to the validated text.
        val json = Screen(
            "startTextDataScanner",
            """{"textDataScannerStep": {"stepTag": "meter", "pattern": "????? OCR ????? ####"}}"""
        ).runUntil().answer()
        assertEquals("OK", json.getString("status"))
        assertEquals("meter", json.getString("stepTag"))
        assertEquals("Hello OCR world 2024", json.getString("text"))
    }

    @Test
    fun licensePlateScannerAsksForConfirmationRetryScansAgainConfirmReturnsThePlate() {
        showPicture("/io/gallero/guic/plate.png")
        val screen = Screen("startLicensePlateScanner", "{}")
        val fragments = (screen.activity as FragmentActivity).supportFragmentManager
        // Waits for the confirmation dialog to appear as the only fragment, then clicks the given
        // button in it; single() fails if there are more fragments.
        fun press(id: Int) {
            screen.runUntil { fragments.fragments.isNotEmpty() }
            (fragments.fragments.single() as DialogFragment).dialog!!.findViewById<Button>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Retry closes the dialog and keeps the screen scanning, so the next press waits for a
        // dialog from a fresh scan.
        press(R.id.gallero_sdk_view_license_plate_retry_button)
        assertFalse(screen.activity.isFinishing)
        press(R.id.gallero_sdk_view_license_plate_confirm_button)

        val json = screen.answer()
        assertEquals("OK", json.getString("status"))
        assertEquals("B", json.getString("countryCode"))
        assertEquals("AB 1234", json.getString("licensePlate"))
    }

    @Test
    fun standInScreensShowTheirConfiguredCameraAndHintsRecogniseNothingAndCancelReturnsCancel() {
        showPicture("/io/gallero/guic/plate.png")
        // Each call maps to the view id of its hint and the text that hint must show.
        val hints = mapOf(
            "startCheckRecognizer" to (R.id.hint to "Scanning…"),
            "startGenericDocumentRecognizer" to (R.id.genericDocumentToastView to "Scan your document"),
            "startEHICScanner" to (R.id.finderDescription to "No card found. Hold the card inside the frame."),
            "startMedicalCertificateRecognizer" to (R.id.hint to "Scanning…")
        )
        for ((call, hint) in hints) {
            val screen = Screen(call, """{"cancelButtonTitle": "Stop"}""")
            // One second of looper time without a result; the screen must still be open
            // afterwards.
            runFor(10)
            val activity = screen.activity
            assertFalse(call, activity.isFinishing)
            assertEquals(call, hint.second, activity.findViewById<TextView>(hint.first).text.toString())
            // The screens use either cancelView or cancelBtn, and the title sits in either a
            // TextView or a CancelView.
            val cancel = activity.findViewById<View>(R.id.cancelView) ?: activity.findViewById(R.id.cancelBtn)
            assertEquals(call, "Stop", ((cancel as? TextView)?.text ?: (cancel as CancelView).text).toString())
            cancel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(call, "CANCELED", screen.answer().getString("status"))
        }
    }

    @Test
    fun medicalCertificateDialogTellsOfAPictureItCannotReadAndOkScansAgain() {
        showPicture("/io/gallero/guic/plate.png")
        val screen = Screen("startMedicalCertificateRecognizer", "{}")
        val activity = screen.activity as FragmentActivity
        // ViewModelProvider on the activity returns the view model the screen already holds, so
        // the picture fed below reaches the screen.
        val viewModel = ViewModelProvider(activity)[MedicalCertificateCameraViewModel::class.java]
        // the picture the auto-snap would hand over (the engine's stand-in reads no certificate in it)
        viewModel.medicalCertificateSnapped(javaClass.getResourceAsStream("/io/gallero/guic/plate.png")!!.readBytes(), CaptureInfo(0))
        val fragments = activity.supportFragmentManager
        screen.runUntil { fragments.fragments.isNotEmpty() }
        val dialog = (fragments.fragments.single() as DialogFragment).dialog!!
        // OK closes the dialog and sets shouldProcessFrames back to true, so frames are scanned
        // again while the screen stays open.
        dialog.findViewById<Button>(R.id.gallero_sdk_view_mc_confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), fragments.fragments)
        assertEquals(true, viewModel.shouldProcessFrames.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutLicenceTheScreenEndsAsLicenceInvalidAndJsHearsCancel() {
        SapManager.resetForTests()
        showPicture("/io/gallero/mrz_td3.png")
        // With the licence reset, the screen ends by itself with a result code other than a plain
        // cancel, yet JS still hears CANCELED.
        val screen = Screen("startMrzScanner", "{}").runUntil()
        assertEquals(501, shadowOf(screen.activity).resultCode)
        assertEquals("CANCELED", screen.answer().getString("status"))
    }

    @Test
    fun genericDocumentListCountsFieldsNotSectionsAndSubmitReturnsTheDocuments() {
        val screen = Screen(
            "startGenericDocumentRecognizer",
            """{"fieldsDisplayConfiguration": [
                {"normalizedFieldName": "Surname", "defaultDisplayText": "Surname", "defaultDisplayState": "AlwaysVisible"},
                {"normalizedFieldName": "MrzCode", "defaultDisplayText": "MRZ", "defaultDisplayState": "VisibleIfNotEmpty"}]}"""
        )
        val activity = screen.activity as GenericDocumentRecognizerActivity
        // An MRZ document nested as a child of the front side, holding the MrzCode field that the
        // display configuration shows only when it is not empty.
        val mrz = GenericDocument(
            GenericDocument.Type("Mrz", "Mrz", "Mrz"), listOf(Field(Field.Type("Mrz.Code", "MrzCode"), OcrResult("IDD<<T22000129", 0.8f)))
        )
        val front = GenericDocument(
            RootDocumentType.DeIdCardFront.type, listOf(Field(Field.Type("Surname", "Surname"), OcrResult("MUSTERMANN", 0.9f))), listOf(mrz)
        )
        // what the engine would hand over for a recognised front side (its stand-in recognises nothing)
        activity.cameraViewModel.documentScanned(
            FrameHandlerResult.Success(GenericDocumentRecognitionResult(GenericDocumentScanResult.RecognitionStatus.Success, null, front))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.fieldListView.binding
        // The count covers the Surname field and the child's MrzCode field, not the two documents.
        assertEquals("2 fields", list.genericDocumentFieldsCount.text.toString())
        list.genericDocumentSubmitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val json = screen.answer()
        assertEquals("OK", json.getString("status"))
        val document = json.getArray("documents")!!.getMap(0)
        assertEquals("DeIdCardFront", document.getString("type"))
        // The first document is the front side, and its first field is Surname.
        assertEquals("MUSTERMANN", document.getArray("fields")!!.getMap(0).getMap("value")!!.getString("text"))
    }
}

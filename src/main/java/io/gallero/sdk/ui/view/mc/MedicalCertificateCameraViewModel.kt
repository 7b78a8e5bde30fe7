/*
 * The screen's state lives in MutableStateFlows that the camera view reads, and navigation goes
 * through the delegated RouterImpl. medicalCertificateSnapped and onRetryClicked form a pair: the
 * first stops frame processing and raises pictureProcessing, and the second hides the error dialog
 * and restarts frame processing. After setHintValues, every hint shown is taken from those
 * strings.
 */
package io.gallero.sdk.ui.view.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the medical certificate screen: frames are checked by the recogniser, the auto-snap takes
 * a picture, and the picture is recognised. A recognised certificate is stored in the result
 * repository and returned; a picture that is not recognised shows the error dialog.
 */
class MedicalCertificateCameraViewModel(
    override val scanner: MedicalCertificateRecognizer,
    private val resultRepository: ResultRepository<MedicalCertificateRecognizerResult>
) : ViewModel(), IMedicalCertificateRecognizerView.ViewModel, Router by RouterImpl() {

    override val hint = MutableStateFlow("")
    override val flash = MutableStateFlow(false)
    override val shouldProcessFrames = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)
    val showErrorDialog = MutableStateFlow(false)

    /**
     * When false, a recognised result is returned with an empty patientInfoFields map.
     */
    var recognizePatientInfo = true
    /**
     * When false, which is the default, the returned result carries no croppedImage.
     */
    var returnCroppedDocumentImage = false

    private var hintValues = MedicalCertificateUserGuidanceStrings()

    fun setHintValues(values: MedicalCertificateUserGuidanceStrings) {
        hintValues = values
        // The hint switches to the start text at once, not only at the next state change.
        hint.value = values.startScanning ?: ""
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    /**
     * Undoes what a failed snap left behind: the dialog is hidden and frames may be processed
     * again.
     */
    fun onRetryClicked() {
        showErrorDialog.value = false
        shouldProcessFrames.value = true
        hint.value = hintValues.startScanning ?: ""
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult, SdkLicenseError>) {
        viewModelScope.launch {
            // A successful frame only changes the hint. A failure navigates to InvalidLicense and
            // leaves the frame processing state as it is.
            when (result) {
                is FrameHandlerResult.Success -> hint.value = hintValues.scanning ?: ""
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    override fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        // Within this class, only onRetryClicked sets this back to true.
        shouldProcessFrames.value = false
        hint.value = hintValues.processing ?: ""
        viewModelScope.launch {
            // Recognition runs on Dispatchers.Default, and the rest of the coroutine resumes in
            // viewModelScope's context.
            val result = withContext(Dispatchers.Default) { scanner.recognizeJpeg(image, captureInfo.imageOrientation) }
            pictureProcessing.value = false
            if (result.recognitionSuccessful) {
                // The copy trims the result by the two options. For example, with both defaults
                // the patient fields are kept and croppedImage becomes null.
                val returned = result.copy(
                    patientInfoFields = if (recognizePatientInfo) result.patientInfoFields else emptyMap(),
                    croppedImage = if (returnCroppedDocumentImage) result.croppedImage else null
                )
                navigate(MedicalCertificateNavigationEvent.MedicalCertificateScanned(resultRepository.addResult(returned)))
            } else {
                // shouldProcessFrames stays false here, so scanning stays stopped until
                // onRetryClicked.
                showErrorDialog.value = true
            }
        }
    }

    fun pause() {
        cameraOpened.value = false
    }
}

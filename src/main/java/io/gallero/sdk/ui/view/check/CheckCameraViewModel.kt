/*
 * Keeps the cheque screen's state in flows for the view: hint text, flash, frame processing,
 * picture processing, high-resolution capture and the camera-open flag. Results from live frames
 * arrive through onCheckRecognized, and snapped JPEGs through onCheckSnapped. Both paths end in
 * finishWith, which stops frame processing, stores the result and navigates. Navigation comes from
 * the delegated RouterImpl, and all asynchronous work runs in viewModelScope, so it is cancelled
 * together with the model.
 */
package io.gallero.sdk.ui.view.check

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.check.entity.RootDocumentType
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.entity.toPublicResult
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.check.configuration.CheckUserGuidanceStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the cheque screen. A recognised cheque is stored in the result repository and returned
 * through [CheckNavigationEvent.CheckRecognized]; with high-resolution capture on, the recognised
 * frame triggers a snap and the snapped picture is recognised again.
 */
class CheckCameraViewModel(
    override val checkRecognizer: CheckRecognizer,
    override val imageProcessor: ImageProcessor,
    override val contourDetector: ContourDetector,
    private val resultRepository: ResultRepository<CheckRecognizerResult>
) : ViewModel(), ICheckRecognizerView.ViewModel, Router by RouterImpl() {

    override val hint = MutableStateFlow("")
    override val flash = MutableStateFlow(false)
    override val shouldProcessFrames = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    override val captureHighResolutionImage = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)

    /**
     * Each string may be null, and every use falls back to an empty hint.
     */
    private var hintValues = CheckUserGuidanceStrings()
    /**
     * Empty until set, and passed to toPublicResult for every snapped picture.
     */
    private var acceptedCheckStandards = ArrayList<RootDocumentType>()

    fun setHintValues(values: CheckUserGuidanceStrings) {
        hintValues = values
        hint.value = values.startScanning ?: ""
    }

    fun setFlashEnabled(enabled: Boolean) {
        flash.value = enabled
    }

    fun setCaptureHighResolutionImage(capture: Boolean) {
        captureHighResolutionImage.value = capture
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes reach the
        // next recognition.
        this.acceptedCheckStandards = acceptedCheckStandards
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onSnapping() {
        hint.value = hintValues.capturing ?: ""
    }

    override fun onCheckSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // Set before the launch so that the flag is up while decoding and recognition run on
        // Dispatchers.Default.
        pictureProcessing.value = true
        hint.value = hintValues.processing ?: ""
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default) {
                // The decoded bitmap goes into toPublicResult together with the accepted
                // standards.
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                checkRecognizer.recognizeJpeg(image, captureInfo.imageOrientation)
                    .toPublicResult(acceptedCheckStandards, bitmap)
            }
            pictureProcessing.value = false
            // A failed snap returns to the start-scanning text, not the scanning text that live
            // frames use.
            if (result.status == CheckRecognizerStatus.SUCCESS) finishWith(result) else hint.value = hintValues.startScanning ?: ""
        }
    }

    override fun onCheckRecognized(result: FrameHandlerResult<CheckRecognizerResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    val value = result.value
                    // Trace: with status SUCCESS, shouldProcessFrames true and
                    // captureHighResolutionImage false, the scan finishes. The same result with
                    // capture true does nothing here and leaves the work to the snap. Any other
                    // status, or a frame arriving after finishing, only resets the hint to the
                    // scanning text.
                    if (value.status != CheckRecognizerStatus.SUCCESS || !shouldProcessFrames.value) {
                        hint.value = hintValues.scanning ?: ""
                    } else if (!captureHighResolutionImage.value) {
                        finishWith(value)
                    }
                }
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    private suspend fun finishWith(result: CheckRecognizerResult) {
        // Cleared before navigate suspends, so frames handled in the meantime fall into the hint
        // branch above instead of finishing a second time.
        shouldProcessFrames.value = false
        navigate(CheckNavigationEvent.CheckRecognized(resultRepository.addResult(result)))
    }

    fun pause() {
        // Only the camera-open flag changes, so flash, hint and frame processing keep their values
        // across a pause.
        cameraOpened.value = false
    }
}

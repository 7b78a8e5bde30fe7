/*
 * Runs the camera screen for one step of a text-data scanning session. The view model reads the
 * session's steps when it is built and exposes camera-open, frame-stop and flash state as flows.
 * It turns recognizer results into navigation events. A validated, non-blank result sets the frame
 * stop and emits a step-scanned event. A license failure emits an invalid-license event instead.
 * Clearing the view model also clears the shared session.
 */
package io.gallero.sdk.ui.view.generictext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TextDataScannerCameraViewModel(override val scanner: GenericTextRecognizer) : ViewModel(), ITextDataCameraView.ViewModel, Router by RouterImpl() {
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    /**
     * This is assigned only when the session returns at least one step, so reading it on an
     * uninitialized view model throws.
     */
    override lateinit var currentStep: MutableStateFlow<TextDataScannerStep>

    // An empty or missing session leaves the view model uninitialized
    internal var steps: List<TextDataScannerStep> = try {
        val steps = TextDataScannerSession.getSession()
        // On an empty list, first() throws before this assignment, and the catch leaves the list
        // empty and this field unset.
        currentStep = MutableStateFlow(steps.first())
        steps
    } catch (e: Throwable) {
        listOf()
    }

    fun pause() {
        cameraOpened.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    override fun genericTextScanned(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    result.value?.let {
                        // Results that fail validation or contain only whitespace are dropped
                        // without any event, so scanning continues.
                        if (it.validationSuccessful && it.rawText.isNotBlank()) {
                            stopNewFrames.value = true
                            // The result is tagged with the first step's tag, not with
                            // currentStep's.
                            val stepResult = TextDataScannerStepResult(steps.first().stepTag, it.rawText, it.confidenceValue)
                            navigate(
                                TextDataScannerNavigationEvent.TextDataScannerStepScanned(stepResult)
                            )
                        }
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // On a license failure, frames are not stopped and the screen is routed to the
                    // invalid-license handling.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCleared() {
        TextDataScannerSession.clearSession()
        // Emptying the steps makes isInitialized report false after clearing.
        steps = listOf()
        super.onCleared()
    }

    override fun onCancelClicked() {
        viewModelScope.launch { performCancel() }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    internal fun isInitialized() = steps.isNotEmpty()
}

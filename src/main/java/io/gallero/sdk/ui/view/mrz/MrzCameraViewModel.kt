/*
 * Keeps the MRZ camera screen's state as MutableStateFlows that MRZCameraView collects, and turns
 * frame results into navigation through the Router it delegates to RouterImpl. A successful result
 * is pushed into the scanning session, and the session's output stream comes back through the init
 * collector as an MrzScanned event.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * State of the MRZ camera screen. Recognised MRZs go through the scanning session, and each one the
 * session hands on becomes a [MrzNavigationEvent.MrzScanned].
 */
class MrzCameraViewModel(
    val scanner: MRZScanner,
    private val mrzScanningSession: MrzScanningSession
) : ViewModel(), Router by RouterImpl() {

    val cameraOpened = MutableStateFlow(false)
    /**
     * Works as a latch: once true, mrzScanned drops later successes, and the view disables its
     * frame handler.
     */
    val stopNewFrames = MutableStateFlow(false)
    val flash = MutableStateFlow(false)

    /**
     * Alias over flash, so setting it from configuration also updates what the view applies.
     */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) {
            flash.value = value
        }

    init {
        // Collected in viewModelScope, so it stops when the view model is cleared.
        mrzScanningSession.observeMrzScanningResults().onEach {
            navigate(MrzNavigationEvent.MrzScanned(it))
        }.launchIn(viewModelScope)
    }

    /** A frame's result: a successful recognition ends scanning, a licence failure ends the screen. */
    fun mrzScanned(result: FrameHandlerResult<MRZRecognitionResult?, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> result.value?.takeIf { it.recognitionSuccessful }?.let {
                    // Example: two successful frames in a row. The first sets the latch and pushes
                    // its result, and the second finds the latch true and is dropped. A null value
                    // or an unsuccessful recognition never gets this far.
                    if (!stopNewFrames.value) {
                        stopNewFrames.value = true
                        mrzScanningSession.pushNewMrzScanningResult(it)
                    }
                }
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * Only flips the flow; the view's collector then pauses the camera.
     */
    fun pause() {
        cameraOpened.value = false
    }
}

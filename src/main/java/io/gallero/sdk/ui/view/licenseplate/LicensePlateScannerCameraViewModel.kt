/*
 * Drives a license plate camera screen. It keeps camera, flash, frame-stopping and confirmation
 * state in state flows that the view observes. It turns scanner results into navigation events and
 * passes all navigation to a RouterImpl, whose navEvents it exposes. A valid scan stops new frames
 * and navigates with the converted result, while a scanner failure navigates to InvalidLicense.
 * The confirmation state moves from PENDING to REMOVED to NOT_SHOWN as the matching callbacks
 * arrive.
 */
package io.gallero.sdk.ui.view.licenseplate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.licenseplate.entity.toRtuResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class LicensePlateScannerCameraViewModel(
    override var scanner: LicensePlateScanner
) : ViewModel(), ILicensePlateCameraView.ViewModel, Router {

    private val routerImpl = RouterImpl()

    override val cameraOpened: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val stopNewFrames: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val flash: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val confirmationState: MutableStateFlow<ILicensePlateCameraView.ViewModel.ConfirmationState> =
        MutableStateFlow(ILicensePlateCameraView.ViewModel.ConfirmationState.NOT_SHOWN)

    init {
        // Turns off cropped image output on the injected scanner at construction, so the setting
        // holds for every scan this view model handles.
        scanner.shouldProvideCroppedImage = false
    }

    override fun licensePlateScanned(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>) {
        // Launched in viewModelScope because navigate suspends; the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // A Success with a null value, failed validation or a blank raw string does
                    // nothing, so frames keep coming.
                    result.value?.let { plateScanResult ->
                        if (plateScanResult.validationSuccessful && plateScanResult.rawString.isNotBlank()) {
                            // Set before navigating so no further frames are handed over while the
                            // result is delivered.
                            stopNewFrames.value = true
                            LicensePlateNavigationEvent.LicensePlateScanned(plateScanResult.toRtuResult()).let { navEvent ->
                                navigate(navEvent)
                            }
                        }
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // A failure resumes frames rather than stopping them, then reports the license
                    // error.
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onRestartScanning() {
        // REMOVED is a separate state from NOT_SHOWN, which onConfirmationRemoved sets afterwards.
        confirmationState.value = ILicensePlateCameraView.ViewModel.ConfirmationState.REMOVED
        stopNewFrames.value = false
    }

    override fun onResultConfirmationPending() {
        confirmationState.value = ILicensePlateCameraView.ViewModel.ConfirmationState.PENDING
        stopNewFrames.value = true
    }

    override val navEvents: SharedFlow<Event>
        get() = routerImpl.navEvents

    override suspend fun <T : Event> navigate(event: T) {
        routerImpl.navigate(event)
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    override fun onCleanRecognitionQueue() {
        scanner.cleanRecognitionQueue()
    }

    override fun onConfirmationRemoved() {
        confirmationState.value = ILicensePlateCameraView.ViewModel.ConfirmationState.NOT_SHOWN
    }

    override fun onFlashClicked() {
        // Toggles the current value, so false becomes true and true becomes false; setFlashEnabled
        // sets it directly instead.
        flash.value = !flash.value
    }

    /**
     * Only clears cameraOpened; nothing in this class sets it back to true.
     */
    fun pause() {
        cameraOpened.value = false
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }
}

/*
 * Holds the health insurance card camera screen's state as flows and turns scanner results into
 * navigation on viewModelScope. A licence failure routes InvalidLicense each time one arrives.
 * Cancel, flash toggling and pause only route an event or change a flow.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HealthInsuranceCardCameraViewModel(
    override val scanner: HealthInsuranceCardScanner
) : ViewModel(), IHealthInsuranceCardCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    /**
     * Reads and writes the same flash flow, so setting it reaches the flow's collectors just as
     * onFlashClicked does.
     */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) {
            flash.value = value
        }

    /** Only a card read with status SUCCESS ends the scan; a licence failure ends the screen. */
    override fun healthInsuranceCardScanned(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> result.value?.takeIf { it.status == HealthInsuranceCardDetectionStatus.SUCCESS }?.let {
                    // The flag is set before navigating, so only the first successful read is
                    // routed. Later SUCCESS results find it set and are dropped, and nothing here
                    // resets it.
                    if (!stopNewFrames.value) {
                        stopNewFrames.value = true
                        navigate(HealthInsuranceCardNavigationEvent.HealthInsuranceCardScanned(it))
                    }
                }
                is FrameHandlerResult.Failure -> navigate(CommonNavigationEvent.InvalidLicense)
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch { navigate(CommonNavigationEvent.Cancel) }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    fun pause() {
        cameraOpened.value = false
    }
}

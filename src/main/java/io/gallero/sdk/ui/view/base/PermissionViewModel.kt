/*
 * Holds the camera permission state as a StateFlow and turns permission checks into Router events.
 * The screen calls checkPermission at its start and cameraPermissionChanged once the system dialog
 * has answered.
 */
package io.gallero.sdk.ui.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Camera permission of a screen: [checkPermission] asks for it once when missing; after the user
 * refused, [onActivateCameraPermission] opens the app's settings.
 */
class PermissionViewModel(
    private val checkCameraPermissionUseCase: CheckCameraPermissionUseCase
) : ViewModel(), IPermissionViewModel, Router by RouterImpl() {

    /**
     * Starts false, so views show the not-granted state until the first check reports.
     */
    private val granted = MutableStateFlow(false)
    /**
     * Set once and never reset, so the system dialog is requested at most once per view model,
     * even if checkPermission runs again.
     */
    private var requested = false

    override val cameraPermissionGranted: StateFlow<Boolean> = granted

    fun checkPermission() {
        viewModelScope.launch {
            checkCameraPermissionUseCase.checkCameraPermission().collect { isGranted ->
                granted.value = isGranted
                if (!isGranted && !requested) {
                    requested = true
                    navigate(PermissionEvents.RequestCameraPermission)
                }
            }
        }
    }

    /** Called with the answer to the permission request. */
    fun cameraPermissionChanged() {
        viewModelScope.launch {
            // Only updates the state; a refusal here never triggers another request.
            checkCameraPermissionUseCase.checkCameraPermission().collect { granted.value = it }
        }
    }

    override fun onActivateCameraPermission() {
        viewModelScope.launch { navigate(PermissionEvents.ShowCameraPermissionSetting) }
    }
}

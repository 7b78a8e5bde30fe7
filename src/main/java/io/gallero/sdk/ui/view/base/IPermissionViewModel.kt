/*
 * Lets camera views follow permission changes and send the user on to the permission settings.
 */
package io.gallero.sdk.ui.view.base

import kotlinx.coroutines.flow.Flow

/** What a camera view reads of the camera permission. */
interface IPermissionViewModel {
    val cameraPermissionGranted: Flow<Boolean>

    fun onActivateCameraPermission()
}

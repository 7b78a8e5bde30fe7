/*
 * Callbacks of a scanning view's camera; onPictureTaken has an empty default, so an implementer
 * needs only onCameraOpen.
 */
package io.gallero.sdk.ui

import io.gallero.sdk.camera.CaptureInfo

/** Told when the camera of a scanning view has opened and when it took a picture. */
interface ICameraViewCallback {
    fun onCameraOpen()

    fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {}
}

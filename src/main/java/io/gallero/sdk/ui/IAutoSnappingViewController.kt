/*
 * Declares the calls a screen makes on its scanning view's camera: lifecycle forwarding, preview
 * control, focus, flash, frame processing, auto-snapping and manual capture.
 */
package io.gallero.sdk.ui

/** Controls the camera and frame processing of a scanning view. */
interface IAutoSnappingViewController {
    fun onResume()
    fun onPause()
    fun startPreview()
    fun stopPreview()
    fun restartPreview()
    fun continuousFocus()
    fun useFlash(enabled: Boolean)
    fun setFrameProcessingEnabled(enabled: Boolean)
    fun setAutoSnappingEnabled(enabled: Boolean)
    fun takePicture(acquireFocus: Boolean)
}

package io.gallero.sdk.ui.view.barcode.configuration

/**
 *  Defines the type of image generated with the scan result:
 *  a video frame from the camera, a captured image, or none.
 */
enum class BarcodeImageGenerationType {
    /**
     * Stored as-is under the image generation key and cast back by the camera helper.
     */
    NONE, VIDEO_FRAME, CAPTURED_IMAGE
}

// Stand-in (camera device): callbacks and values of the SDK camera layer.
package io.gallero.sdk.camera

import android.graphics.PointF

enum class CameraModule { FRONT, BACK }

enum class CameraPreviewMode { FILL_IN, FIT_IN }

/** Optical zoom range, each factor in 0..1. */
data class ZoomRange(val minZoomFactor: Float = 0f, val maxZoomFactor: Float = 1f) : java.io.Serializable

/** How a picture was taken. */
data class CaptureInfo(
    val imageOrientation: Int,
    val isCapturedAutomatically: Boolean = false,
    val finderRect: List<PointF> = emptyList()
)

fun interface CameraOpenCallback {
    fun onCameraOpened()
}

interface CameraStateCallback {
    fun onResume()
    fun onPause()
}

interface CameraTakePictureCallback {
    fun onTakePictureCancelled()
}

interface CaptureCallback {
    fun onImageCaptured()
}

/** Receives a taken picture (JPEG bytes). */
abstract class BasePictureCallback {
    abstract fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    )
}

/** Receives a taken picture with its [CaptureInfo]. */
abstract class PictureCallback : BasePictureCallback() {
    abstract fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)

    override fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    ) = onPictureTaken(image, CaptureInfo(imageOrientation, isCapturedAutomatically, finderRect))
}

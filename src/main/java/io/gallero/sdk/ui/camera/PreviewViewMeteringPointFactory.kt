package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import android.view.Display
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import io.gallero.sdk.exceptions.camera.CameraConfigurationException

/**
 * A class for converting a single point on the [androidx.camera.view.PreviewView]
 * into a [androidx.camera.core.MeteringPoint].
 *
 * It calculates x and y values based on [androidx.camera.view.PreviewView]'s scale type
 * and the resolution of the preview, then normalizes them using current display rotation.
 */
@SuppressLint("RestrictedApi")
internal class PreviewViewMeteringPointFactory(
    display: Display, cameraInfo: CameraInfo, resolution: Size?,
    private val scaleType: PreviewView.ScaleType, viewWidth: Int, viewHeight: Int
) : MeteringPointFactory() {

    private val displayMeteringFactory: DisplayOrientedMeteringPointFactory?
    private val viewWidth: Float
    private val viewHeight: Float
    private val scaledWidth: Float
    private val scaledHeight: Float
    private var hasValidResolution: Boolean

    /**
     * True when the device's natural orientation is portrait. Example: 1080x2340 at ROTATION_0 or
     * 2340x1080 at ROTATION_90 both give true. The && binds tighter than ||, which gives this
     * grouping.
     */
    fun isNaturalPortrait(display: Display): Boolean {
        val point = Point()
        display.getRealSize(point)
        val x = point.x
        val y = point.y
        return (display.rotation == Surface.ROTATION_0 || display.rotation == Surface.ROTATION_180)
            && x < y || (display.rotation == Surface.ROTATION_90
            || display.rotation == Surface.ROTATION_270)
            && x >= y
    }

    init {
        // Resolution can be null means it is not available from the camera yet.
        hasValidResolution = resolution!=null && !(viewWidth <= 0.0f || viewHeight <= 0.0f)
        this.viewWidth = viewWidth.toFloat()
        this.viewHeight = viewHeight.toFloat()
        if (!hasValidResolution || resolution == null) {
            // 1) Resolution is not available OR
            // 2) Preview view size is invalid = width or height is 0
            scaledWidth = 0f
            scaledHeight = 0f
            displayMeteringFactory = null
        } else {
            // The resolution is sensor orientation based, should always keep the same orientation.
            val resolutionWidth: Int
            val resolutionHeight: Int
            // The condition holds when the screen is currently portrait. The sensor-oriented
            // resolution is then swapped to match the view. Example: 1920x1080 becomes width 1080,
            // height 1920.
            if (if (isNaturalPortrait(display)) display.rotation == Surface.ROTATION_0 || display.rotation == Surface.ROTATION_180 else display.rotation == Surface.ROTATION_90 || display.rotation == Surface.ROTATION_270) {
                resolutionWidth = resolution.height
                resolutionHeight = resolution.width
            } else {
                resolutionWidth = resolution.width
                resolutionHeight = resolution.height
            }
            val scale: Float
            // Example with a 1080x2000 view and a 1080x1920 resolution: FILL gives max(1.0,
            // 1.0417) = 1.0417, and FIT gives min = 1.0.
            scale = if (scaleType == PreviewView.ScaleType.FILL_CENTER
                    || scaleType == PreviewView.ScaleType.FILL_START
                    || scaleType == PreviewView.ScaleType.FILL_END
            ) {
                // Use the larger scale value when scale type is FILL_X.
                Math.max(this.viewWidth / resolutionWidth, this.viewHeight / resolutionHeight)
            } else if (scaleType == PreviewView.ScaleType.FIT_START
                    || scaleType == PreviewView.ScaleType.FIT_CENTER
                    || scaleType == PreviewView.ScaleType.FIT_END
            ) {
                // Use the smaller scale value when scale type is FIT_X.
                Math.min(this.viewWidth / resolutionWidth, this.viewHeight / resolutionHeight)
            } else {
                // Any other scale type fails at construction, not at conversion.
                throw CameraConfigurationException("Unknown scale type $scaleType")
            }
            // Example: 1080 * 1.0417 ≈ 1125 and 1920 * 1.0417 = 2000.
            scaledWidth = resolutionWidth * scale
            scaledHeight = resolutionHeight * scale
            // The factory receives the scaled content size, width-direction value first.
            displayMeteringFactory = DisplayOrientedMeteringPointFactory(
                display, cameraInfo,
                scaledWidth, scaledHeight
            )
        }
    }

    override fun convertPoint(x: Float, y: Float): PointF {
        // Returning (2, 2) puts the point outside the normalized 0..1 metering range.
        if (!hasValidResolution) {
            // Resolution is unavailable or the preview view size is invalid.
            return PointF(2f, 2f)
        }

        // Apply the current scale as well as cropping due to scaling and alignment.
        val previewViewPointX: Float
        val previewViewPointY: Float
        if (scaleType == PreviewView.ScaleType.FILL_CENTER
                || scaleType == PreviewView.ScaleType.FIT_CENTER
        ) {
            // The centered content overflows, or underflows for FIT, equally on both sides.
            // Example: (1125 - 1080) / 2 = 22.5 px is added to x, and y gets (2000 - 2000) / 2 =
            // 0.
            previewViewPointX = (scaledWidth - viewWidth) / 2
            previewViewPointY = (scaledHeight - viewHeight) / 2
        } else if (scaleType == PreviewView.ScaleType.FILL_END
                || scaleType == PreviewView.ScaleType.FIT_END
        ) {
            // End-aligned content is cropped or padded entirely on the leading side.
            previewViewPointX = scaledWidth - viewWidth
            previewViewPointY = scaledHeight - viewHeight
        } else {
            // Scale type is FILL_START or FIT_START
            // For these kinds of ScaleTypes, we simply pass the x and y passed in to the preview.
            previewViewPointX = 0f
            previewViewPointY = 0f
        }
        val point: MeteringPoint? = displayMeteringFactory?.createPoint(
            x + previewViewPointX, y + previewViewPointY
        )
        return point?.let { PointF(it.x, it.y) } ?: kotlin.run { PointF(0f, 0f) }
    }
}

/*
 * Converts a CameraX frame into JPEG bytes. JPEG frames are copied out of their single plane.
 * YUV_420_888 frames are first repacked into an NV21 array and then encoded by YuvImage at quality
 * 100. Any other format, or a failed encode, raises IOException.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import io.gallero.sdk.exceptions.camera.CodecFailedException
import java.io.ByteArrayOutputStream
import java.io.IOException

/** Turns CameraX images into JPEG bytes. */
object CameraImageUtils {

    @JvmStatic
    @Throws(IOException::class, CodecFailedException::class)
    fun imageToJpegByteArray(image: ImageProxy): ByteArray {
        return when (image.format) {
            // Rewinding first makes the copy start at byte zero, whatever position the buffer was
            // left at.
            ImageFormat.JPEG -> image.planes[0].buffer.let { buffer ->
                buffer.rewind()
                ByteArray(buffer.remaining()).also { buffer.get(it) }
            }
            ImageFormat.YUV_420_888 -> {
                val nv21 = yuv420ToNv21(image)
                val out = ByteArrayOutputStream()
                val ok = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                    .compressToJpeg(Rect(0, 0, image.width, image.height), 100, out)
                if (!ok) throw IOException("Encoding the camera image failed")
                out.toByteArray()
            }
            else -> throw IOException("Unsupported camera image format ${image.format}")
        }
    }

    /**
     * Copies the Y plane row by row, then interleaves V and U at half resolution, honouring each
     * plane's row and pixel stride. A 640x480 frame gives 640*480*3/2 = 460800 bytes: 307200 luma
     * bytes, then 76800 V/U pairs.
     */
    private fun yuv420ToNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val out = ByteArray(width * height * 3 / 2)
        val y = image.planes[0]
        var pos = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Absolute get leaves the buffer's position alone; with rowStride 648 and
                // pixelStride 1, row 2, column 3 reads index 2*648+3 = 1299.
                out[pos++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
            }
        }
        val u = image.planes[1]
        val v = image.planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                out[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                out[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return out
    }
}

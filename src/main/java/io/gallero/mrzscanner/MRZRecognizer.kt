package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.mrzscanner.model.MRZRecognitionResult

/**
 * Wraps a native MRZ recognizer. Every public method runs its native call inside runDisposing, and
 * the lambda's ptr is passed on as nativeImplPtr. Each private external takes that handle as its
 * first argument. A null result means no MRZ was found or parsed.
 */
class MRZRecognizer : SelfDisposable() {

    /**
     * Implemented in native code; returns the Long handle that identifies the native recognizer
     * instance.
     */
    override external fun ctor(): Long

    /**
     * Implemented in native code; receives a handle of the kind ctor returns so the native
     * instance can be torn down.
     */
    override external fun dtor(nativeImplPtr: Long)

    /**
     * Some private externals share names with public wrappers, and calls inside runDisposing
     * resolve by parameter list. For example, recognizeInAreaNV21(ptr, ...) binds to the external
     * because its first argument is a Long and the area arrives as four Ints. The wrappers split
     * the Rect into left, top, width() and height(), so Rect(10, 20, 110, 70) passes 10, 20, 100
     * and 50. width() and height() are plain differences, so an unsorted Rect yields negative
     * sizes. Image arrays and the Bitmap may be null and are passed on without a check.
     */
    private external fun recognize(
        nativeImplPtr: Long,
        nv21: ByteArray?, width: Int, height: Int,
        orientation: Int
    ): MRZRecognitionResult?

    private external fun recognizeBGR(
        nativeImplPtr: Long,
        bgr: ByteArray?,
        width: Int,
        height: Int,
        orientation: Int
    ): MRZRecognitionResult?

    private external fun recognizeJPEG(
        nativeImplPtr: Long,
        jpeg: ByteArray?,
        width: Int,
        height: Int,
        orientation: Int
    ): MRZRecognitionResult?

    private external fun parseStringNative(
        nativeImplPtr: Long,
        mrzString: String
    ): MRZRecognitionResult?

    private external fun recognizeBitmap(
        nativeImplPtr: Long,
        bitmap: Bitmap?,
        orientation: Int
    ): MRZRecognitionResult?

    private external fun recognizeInAreaNV21(
        nativeImplPtr: Long,
        nv21: ByteArray?,
        width: Int,
        height: Int,
        orientation: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        detectMRZ: Boolean
    ): MRZRecognitionResult?

    private external fun recognizeInAreaJPEG(
        nativeImplPtr: Long,
        jpeg: ByteArray?,
        width: Int,
        height: Int,
        orientation: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int,
        detectMRZ: Boolean
    ): MRZRecognitionResult?

    /**
     * Performs MRZ Recognition for image buffer data ([ByteArray]).
     * The image buffer must be in NV21 format.
     * @param imageData The image buffer data
     * @param imageWidth The image width
     * @param imageHeight The image height
     * @param imageOrientation The image orientation
     * @return the result of the MRZ recognition or null if MRZ was not found inside the image.
     */
    fun recognizeMRZ(
        imageData: ByteArray?, imageWidth: Int, imageHeight: Int,
        imageOrientation: Int
    ): MRZRecognitionResult? = runDisposing { ptr ->
        recognize(ptr, imageData, imageWidth, imageHeight, imageOrientation)
    }

    /**
     * Performs MRZ Recognition for BGR buffer data ([ByteArray]).
     * You can pass image dimensions and rotation.
     * @param bgrBufferData The image buffer data. Buffer must be in BGR format.
     * @param bufferWidth The image width
     * @param bufferHeight The image height
     * @param bufferOrientation The image orientation
     * @return The result of the MRZ recognition or null if MRZ was not found inside the image.
     */
    fun recognizeMRZBGR(
        bgrBufferData: ByteArray?, bufferWidth: Int, bufferHeight: Int,
        bufferOrientation: Int
    ): MRZRecognitionResult? = runDisposing { ptr ->
        recognizeBGR(ptr, bgrBufferData, bufferWidth, bufferHeight, bufferOrientation)
    }

    /**
     * Performs MRZ Recognition for JPEG buffer data (ByteArray).
     * You can pass image dimensions and rotation.
     * @param jpegBufferData The image buffer data. Buffer must be in JPEG format.
     * @param bufferWidth The image width
     * @param bufferHeight The image height
     * @param bufferOrientation The image orientation
     * @return The result of the MRZ recognition or null if MRZ was not found inside the image.
     */
    fun recognizeMRZJPEG(
        jpegBufferData: ByteArray?, bufferWidth: Int, bufferHeight: Int,
        bufferOrientation: Int
    ): MRZRecognitionResult? = runDisposing { ptr ->
        recognizeJPEG(ptr, jpegBufferData, bufferWidth, bufferHeight, bufferOrientation)
    }

    /**
     * Performs MRZ Recognition for Bitmap instance.
     * You can pass the image rotation.
     * @param image The Bitmap instance which should be scanned for MRZ.
     * @param orientation The image orientation
     * @return The result of the MRZ recognition or null if MRZ was not found inside the image.
     */
    fun recognizeMRZBitmap(image: Bitmap?, orientation: Int): MRZRecognitionResult? =
        runDisposing { ptr ->
            recognizeBitmap(ptr, image, orientation)
        }

    /**
     * Extracts MRZ fields out of the given String.
     * In case of Success, returns the MRZ fields.
     * In case of null return value, no MRZ fields were found.
     * @param mrzString MRZ data as a string (incl. newline characters)
     * @return The result MRZ fields or null if MRZ data was not found inside the input string.
     */
    fun parseMRZString(mrzString: String): MRZRecognitionResult? = runDisposing { ptr ->
        parseStringNative(ptr, mrzString)
    }

    /**
     * Performs MRZ Recognition for NV21 image data, restricted to the given area.
     */
    fun recognizeInAreaNV21(
        imageData: ByteArray?,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        areaRect: Rect,
        detectMRZ: Boolean
    ): MRZRecognitionResult? = runDisposing { ptr ->
        recognizeInAreaNV21(
            ptr,
            imageData,
            imageWidth,
            imageHeight,
            imageOrientation,
            areaRect.left,
            areaRect.top,
            areaRect.width(),
            areaRect.height(),
            detectMRZ
        )
    }

    /**
     * Performs MRZ Recognition for JPEG image data, restricted to the given area.
     */
    fun recognizeMRZInAreaJPEG(
        imageData: ByteArray?,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        areaRect: Rect,
        detectMRZ: Boolean
    ): MRZRecognitionResult? = runDisposing { ptr ->
        recognizeInAreaJPEG(
            ptr,
            imageData,
            imageWidth,
            imageHeight,
            imageOrientation,
            areaRect.left,
            areaRect.top,
            areaRect.width(),
            areaRect.height(),
            detectMRZ
        )
    }
}

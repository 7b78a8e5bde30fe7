/*
 * Recognises cheques on NV21 camera frames. recognize hands the raw frame, its size and its
 * orientation to the cheque recognizer, then converts the result to the public type, limited to
 * acceptedCheckStandards. When returnFrameOnSuccess is set, every frame whose status is not FAIL
 * is also turned into a bitmap. attach reuses a handler already on the camera view.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import io.gallero.check.entity.RootDocumentType
import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.RecognizerFrameHandler
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.entity.toPublicResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.io.ByteArrayOutputStream

/**
 * Runs the cheque recognizer on camera frames (see [RecognizerFrameHandler]); each result is restricted to
 * the accepted cheque standards. With returnFrameOnSuccess, a recognised cheque carries the frame as its image.
 */
class CheckRecognizerFrameHandler(private val checkRecognizer: CheckRecognizer) :
    RecognizerFrameHandler<CheckRecognizerResult>(SdkFeature.NoSdkFeature) {

    /**
     * Off by default. When on, each non-FAIL frame costs a JPEG encode and decode.
     */
    private var returnFrameOnSuccess = false

    /**
     * Empty by default. Handed to toPublicResult with every result.
     */
    var acceptedCheckStandards: ArrayList<RootDocumentType> = ArrayList()

    fun setReturnFrameOnSuccess(returnFrameOnSuccess: Boolean) {
        this.returnFrameOnSuccess = returnFrameOnSuccess
    }

    override fun recognize(previewFrame: Frame): CheckRecognizerResult {
        val result = checkRecognizer.recognizeNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
        )
        // The status is checked first, so failed frames skip the image conversion.
        val frameImage = if (returnFrameOnSuccess && result.status != CheckRecognizerStatus.FAIL) frameBitmap(previewFrame) else null
        return result.toPublicResult(acceptedCheckStandards, frameImage)
    }

    private fun frameBitmap(frame: Frame): Bitmap? {
        val jpeg = ByteArrayOutputStream()
        // The whole NV21 frame is compressed to JPEG at quality 90 and then decoded to a Bitmap.
        // frameOrientation is not applied here.
        YuvImage(frame.frame, ImageFormat.NV21, frame.width, frame.height, null)
            .compressToJpeg(Rect(0, 0, frame.width, frame.height), 90, jpeg)
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
    }

    /**
     * A fun interface, so handlers can be written as lambdas for cheque results.
     */
    fun interface ResultHandler : BaseResultHandler<CheckRecognizerResult, SdkLicenseError>

    companion object {
        /**
         * If a handler of this class is already attached to the view, it is reused along with the
         * recognizer it was built with, and the argument here is then unused.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, checkRecognizer: CheckRecognizer): CheckRecognizerFrameHandler =
            attachTo(cameraView, CheckRecognizerFrameHandler::class.java) { CheckRecognizerFrameHandler(checkRecognizer) }
    }
}

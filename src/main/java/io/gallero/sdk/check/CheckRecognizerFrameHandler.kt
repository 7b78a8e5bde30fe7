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
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.check.entity.toPublicResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.io.ByteArrayOutputStream

/**
 * Runs the cheque recognizer on camera frames and passes each result, restricted to the accepted
 * cheque standards, or a licence failure, to the registered result handlers. With
 * returnFrameOnSuccess, a recognised cheque carries the frame as its image.
 */
class CheckRecognizerFrameHandler(private val checkRecognizer: CheckRecognizer) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private var returnFrameOnSuccess = false

    var acceptedCheckStandards: ArrayList<RootDocumentType> = ArrayList()

    fun setReturnFrameOnSuccess(returnFrameOnSuccess: Boolean) {
        this.returnFrameOnSuccess = returnFrameOnSuccess
    }

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = checkRecognizer.recognizeNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
        )
        val frameImage = if (returnFrameOnSuccess && result.status != CheckRecognizerStatus.FAIL) frameBitmap(previewFrame) else null
        return dispatchResult(FrameHandlerResult.Success(result.toPublicResult(acceptedCheckStandards, frameImage)))
    }

    private fun frameBitmap(frame: Frame): Bitmap? {
        val jpeg = ByteArrayOutputStream()
        YuvImage(frame.frame, ImageFormat.NV21, frame.width, frame.height, null)
            .compressToJpeg(Rect(0, 0, frame.width, frame.height), 90, jpeg)
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<CheckRecognizerResult, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.fold(false) { handled, handler -> handled or handler.handle(result) }
            }
        }

    fun interface ResultHandler : BaseResultHandler<CheckRecognizerResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, checkRecognizer: CheckRecognizer): CheckRecognizerFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(CheckRecognizerFrameHandler::class.java)
                ?: CheckRecognizerFrameHandler(checkRecognizer)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

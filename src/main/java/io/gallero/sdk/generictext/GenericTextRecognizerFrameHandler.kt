package io.gallero.sdk.generictext

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the text recognizer on camera frames and passes each result, or a licence failure, to the registered
 * result handlers.
 */
class GenericTextRecognizerFrameHandler(private val recognizer: GenericTextRecognizer) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.OCR)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = recognizer.scanNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
        )
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.fold(false) { handled, handler -> handled or handler.handle(result) }
            }
        }

    fun interface ResultHandler : BaseResultHandler<GenericTextRecognitionResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, recognizer: GenericTextRecognizer): GenericTextRecognizerFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(GenericTextRecognizerFrameHandler::class.java)
                ?: GenericTextRecognizerFrameHandler(recognizer)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

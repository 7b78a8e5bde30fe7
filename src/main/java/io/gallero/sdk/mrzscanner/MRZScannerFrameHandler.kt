package io.gallero.sdk.mrzscanner

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the MRZ scanner on camera frames and passes each result (null when the frame showed no
 * MRZ), or a licence failure, to the registered result handlers.
 */
class MRZScannerFrameHandler(private val scanner: MRZScanner) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = scanner.recognizeMRZNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
        )?.takeIf { it.recognitionSuccessful }
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<MRZRecognitionResult?, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.fold(false) { handled, handler -> handled or handler.handle(result) }
            }
        }

    fun interface ResultHandler : BaseResultHandler<MRZRecognitionResult?, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: MRZScanner): MRZScannerFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(MRZScannerFrameHandler::class.java)
                ?: MRZScannerFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

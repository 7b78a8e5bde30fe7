package io.gallero.sdk.hicscanner

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the health insurance card scanner on camera frames and passes each result, or a licence failure, to the registered
 * result handlers.
 */
class HealthInsuranceCardScannerFrameHandler(private val scanner: HealthInsuranceCardScanner) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = scanner.recognizeNv21(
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

    private fun dispatchResult(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.fold(false) { handled, handler -> handled or handler.handle(result) }
            }
        }

    fun interface ResultHandler : BaseResultHandler<HealthInsuranceCardRecognitionResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: HealthInsuranceCardScanner): HealthInsuranceCardScannerFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(HealthInsuranceCardScannerFrameHandler::class.java)
                ?: HealthInsuranceCardScannerFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

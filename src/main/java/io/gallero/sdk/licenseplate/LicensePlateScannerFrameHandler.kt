package io.gallero.sdk.licenseplate

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the licence plate scanner on camera frames and passes each result, or a licence failure, to the registered
 * result handlers.
 */
class LicensePlateScannerFrameHandler(private val scanner: LicensePlateScanner) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.OCR)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = scanner.scanNv21(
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

    private fun dispatchResult(result: FrameHandlerResult<LicensePlateScanResult, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.fold(false) { handled, handler -> handled or handler.handle(result) }
            }
        }

    fun interface ResultHandler : BaseResultHandler<LicensePlateScanResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, scanner: LicensePlateScanner): LicensePlateScannerFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(LicensePlateScannerFrameHandler::class.java)
                ?: LicensePlateScannerFrameHandler(scanner)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

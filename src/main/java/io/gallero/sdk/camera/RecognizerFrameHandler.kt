package io.gallero.sdk.camera

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs a recognizer on camera frames and passes each result, or a licence failure, to the registered
 * result handlers.
 */
abstract class RecognizerFrameHandler<T>(private val feature: SdkFeature) : FrameHandler() {

    private val resultHandlers: MutableSet<BaseResultHandler<T, SdkLicenseError>> = mutableSetOf()

    /**
     * The recognizer's result on the frame.
     */
    protected abstract fun recognize(previewFrame: Frame): T

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(feature)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        return dispatchResult(FrameHandlerResult.Success(recognize(previewFrame)))
    }

    fun addResultHandler(resultHandler: BaseResultHandler<T, SdkLicenseError>) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: BaseResultHandler<T, SdkLicenseError>) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<T, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                resultHandlers.toList()
            }.fold(false) { handled, handler -> handled or handler.handle(result) }
        }

    companion object {
        /**
         * The handler of that class already attached to the camera view, else a new one; added to the view.
         */
        fun <H : FrameHandler> attachTo(cameraView: IGalleroCameraView, type: Class<H>, create: () -> H): H {
            val handler = cameraView.getAttachedFrameHandler(type) ?: create()
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

/*
 * Feeds camera frames to the barcode detector and passes the outcome to every registered result
 * handler. handleFrame is synchronized: it skips frames that arrive within detectionInterval,
 * checks the licence on each frame it does not skip, and sends a licence failure or a detection
 * result through processResult. A frame counts as handled when any handler returns true. attach
 * reuses a handler of this class that is already on the camera view, or else makes a new one, and
 * adds it to the view.
 */
package io.gallero.sdk.barcode

import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Runs the barcode detector on camera frames, at most once per detection interval, and passes
 * its results, or a licence failure, to the registered result handlers.
 */
class BarcodeDetectorFrameHandler(private val detector: GalleroBarcodeDetector) : FrameHandler() {

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    /**
     * Milliseconds between two detections; 0 detects on every frame.
     */
    @Volatile
    var detectionInterval: Long = 0L

    private var lastDetectionAt = 0L

    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        val now = System.currentTimeMillis()
        // Example: with an interval of 500, a last detection at 1000 and now at 1300, 300 < 500,
        // so the frame is skipped.
        if (detectionInterval > 0 && now - lastDetectionAt < detectionInterval) {
            return false
        }
        // The time is stored before the licence check, so frames that fail the licence also start
        // a new interval.
        lastDetectionAt = now
        val sapManager = SapSingleton.getInstance()
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
        }
        val result = detector.detectFromNv21(
            previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
        ) ?: return false
        // When the detector returns null, nothing is sent to the handlers and the frame is
        // reported as not handled.
        return dispatchResult(FrameHandlerResult.Success(result))
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    private fun dispatchResult(result: FrameHandlerResult<BarcodeScanningResult, SdkLicenseError>): Boolean =
        processResult {
            synchronized(resultHandlers) {
                // Handlers are copied under the lock and called outside it, so a handler may add
                // or remove handlers. Because or does not short-circuit, every handler is called
                // even after one has returned true.
                resultHandlers.toList()
            }.fold(false) { handled, handler -> handled or handler.handle(result) }
        }

    fun interface ResultHandler : BaseResultHandler<BarcodeScanningResult, SdkLicenseError>

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: GalleroBarcodeDetector): BarcodeDetectorFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(BarcodeDetectorFrameHandler::class.java)
                ?: BarcodeDetectorFrameHandler(detector)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

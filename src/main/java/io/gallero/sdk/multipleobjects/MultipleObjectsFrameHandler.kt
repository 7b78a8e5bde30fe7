/*
 * Runs multi-object detection on each camera preview frame and passes the outcome to registered
 * result handlers. A frame goes through a license check, then through the detector on its NV21
 * data. It is then wrapped with its geometry and delivered as a success. A failed license check is
 * delivered as a failure instead. Handlers can be added or removed at any time, and attach reuses
 * a handler already on the camera view.
 */
package io.gallero.sdk.multipleobjects

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.model.Polygon
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider

open class MultipleObjectsFrameHandler(private val multipleObjectsDetector: MultipleObjectsDetector) : FrameHandler() {

    /**
     * A set, so registering the same handler twice still delivers each result to it once. It is
     * guarded by its own lock rather than the frame lock.
     */
    private val resultHandlers = mutableSetOf<MultipleObjectsFrameHandler.ResultHandler>()
    internal val sapManager: SapManager = SapSingleton.getInstance()

    private val logger = LoggerProvider.getLogger()

    /**
     * Synchronized on the instance, so frames are handled one at a time. It returns false after a
     * license failure, even though handlers were told, and false while disabled; otherwise it
     * returns what the handlers report.
     */
    override fun handleFrame(previewFrame: Frame): Boolean = synchronized(this) {
        this.logger.logMethod()

        // Checked on every frame before detection, so an unlicensed feature never reaches the
        // detector.
        if (!sapManager.checkLicenseStatus(SdkFeature.MultipleObjectsDetection)) {
            notifyResultHandlers(
                FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage))
            )
            return false
        }

        val detectedPolygons = multipleObjectsDetector.detectOnNV21(
            previewFrame.frame, previewFrame.width, previewFrame.height,
            previewFrame.frameOrientation)

        val detectedData = DetectedData(
            frameOrientation = previewFrame.frameOrientation,
            frameWidth = previewFrame.width,
            frameHeight = previewFrame.height,
            detectedPolygons = detectedPolygons
        )

        // The enabled flag is checked only after detection and only gates the success path;
        // license failures above are delivered regardless.
        if (!isEnabled()) {
            return false
        }

        return notifyResultHandlers(FrameHandlerResult.Success(detectedData))
    }

    fun addResultHandler(handler: MultipleObjectsFrameHandler.ResultHandler) {
        synchronized(this.resultHandlers) {
            this.resultHandlers.add(handler)
        }
    }

    fun removeResultHandler(handler: MultipleObjectsFrameHandler.ResultHandler) {
        synchronized(this.resultHandlers) {
            this.resultHandlers.remove(handler)
        }
    }

    // Every handler is called; the result is true if any of them handled it.
    private fun notifyResultHandlers(
        result: FrameHandlerResult<DetectedData, SdkLicenseError>
    ): Boolean = processResult {
        // Copies the set under its lock and iterates the copy, so the lock is not held during
        // callbacks and a handler may add or remove handlers while it is being called.
        synchronized(this.resultHandlers) {
            resultHandlers.toList()
        }.fold(false) { handled, handler -> handled or handler.handle(result) }
    }

    /**
     * Keeps the frame's orientation and size together with the polygons found in it, so consumers
     * can relate the polygons to that frame.
     */
    class DetectedData(
        val frameOrientation: Int,
        val frameWidth: Int,
        val frameHeight: Int,
        val detectedPolygons: List<Polygon>
    )

    interface ResultHandler : BaseResultHandler<DetectedData, SdkLicenseError>

    abstract class MultipleObjectsResultHandler : MultipleObjectsFrameHandler.ResultHandler

    companion object {
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            multipleObjectsDetector: MultipleObjectsDetector
        ): MultipleObjectsFrameHandler {
            // When a handler of this class is already attached, it is returned and the detector
            // argument is ignored; a new one is built only if none is found.
            var handler = cameraView.getAttachedFrameHandler(MultipleObjectsFrameHandler::class.java)
            if ( handler == null ) {
                handler = MultipleObjectsFrameHandler(multipleObjectsDetector)
            }
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

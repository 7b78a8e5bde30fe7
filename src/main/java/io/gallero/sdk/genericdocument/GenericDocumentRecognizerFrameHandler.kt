/*
 * Connects camera preview frames to a GenericDocumentRecognizer and passes its results to
 * registered handlers. For each frame, handleFrame first checks the license for every accepted
 * document type. If a check fails, it dispatches a Failure and stops. Otherwise it turns the
 * finder rectangle into a square, scans the NV21 bytes and dispatches any non-null result as a
 * Success. Handlers live in a set that is locked on itself. Dispatch wraps an action that calls
 * every handler and hands it to the inherited processResult. attach reuses a handler already on
 * the camera view or creates a new one.
 */
package io.gallero.sdk.genericdocument

import android.graphics.Point
import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.math.abs

class GenericDocumentRecognizerFrameHandler(
    private val genericDocumentRecognizer: GenericDocumentRecognizer,
    private val shouldRecognize: Boolean = true
) : FrameHandler() {

    /**
     * A set, so adding the same handler twice keeps one entry. Every read and write locks on this
     * set.
     */
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()

    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    init {
        // This only logs a warning when the handler is built. A zero score is still passed on and
        // used.
        if (genericDocumentRecognizer.acceptedSharpnessScore == 0f) {
            logger.w(
                "GenericDocumentRecognizerFrameHandler",
                "To use an GenericDocumentRecognizerFrameHandler it is recommended to set" +
                        "the genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80"
            )
        }
    }

    /**
     * Turns a non-square finder rect into a square with the same centre. The side is the smaller
     * of the frame's shorter side and the rect's longer side, made even by the /2. Example:
     * 1920x1080 frame, not rotated, rect (100,200,700,500) is 600x300, so halfSide=300, centre
     * (400,350), giving (100,50,700,650), which fits and is returned.
     */
    private fun adjustFinderRect(
        previewFrameWidth: Int,
        previewFrameHeight: Int,
        previewFrameIsRotated: Boolean,
        origRect: Rect
    ): Rect {
        // An already square rect comes back unchanged, without any bounds check.
        if (origRect.width() == origRect.height()) {
            return origRect
        }

        val side = Math.min(previewFrameWidth, previewFrameHeight)
        val biggerSide = Math.max(origRect.height(), origRect.width())
        val halfSide = Math.min(side, biggerSide) / 2
        val centerX = origRect.centerX()
        val centerY = origRect.centerY()

        val finderLeftTop = Point(centerX - halfSide, centerY - halfSide)
        val finderRightBottom = Point(centerX + halfSide, centerY + halfSide)

        // When the frame is rotated 90 or 270 degrees, width and height swap to give the bounds.
        val maxX = if (previewFrameIsRotated) previewFrameHeight else previewFrameWidth
        val maxY = if (previewFrameIsRotated) previewFrameWidth else previewFrameHeight

        // The side is at most min(width, height), so the square fits in either orientation. On
        // each axis at most one offset is non-zero, and shifting keeps the size. Example: rect
        // (0,0,600,300) gives (0,-150,600,450), negativeYOffset=150, result (0,0,600,600).
        return if (finderLeftTop.x >= 0 && finderLeftTop.y >= 0 && finderRightBottom.x <= maxX && finderRightBottom.y <= maxY) {
            Rect(finderLeftTop.x, finderLeftTop.y, finderRightBottom.x, finderRightBottom.y)
        } else {
            // Shift the square back inside the frame bounds
            val negativeXOffset = if (finderLeftTop.x < 0) abs(finderLeftTop.x) else 0
            val negativeYOffset = if (finderLeftTop.y < 0) abs(finderLeftTop.y) else 0
            val positiveXOffset =
                if (finderRightBottom.x > maxX) finderRightBottom.x - maxX else 0
            val positiveYOffset =
                if (finderRightBottom.y > maxY) finderRightBottom.y - maxY else 0
            val left = finderLeftTop.x + negativeXOffset - positiveXOffset
            val top = finderLeftTop.y + negativeYOffset - positiveYOffset
            val right = finderRightBottom.x - positiveXOffset + negativeXOffset
            val bottom = finderRightBottom.y - positiveYOffset + negativeYOffset
            Rect(left, top, right, bottom)
        }
    }

    /**
     * The instance lock lets only one frame be processed at a time. It returns false after a
     * license failure whatever the handlers return, true when the scan gives null, and otherwise
     * the dispatch result.
     */
    @Synchronized
    override fun handleFrame(previewFrame: Frame): Boolean {
        logger.logMethod()

        // An empty accepted-type list skips the license check entirely.
        for (type in genericDocumentRecognizer.acceptedDocumentTypes) {
            val feature = when (type) {
                RootDocumentType.DeDriverLicenseFront,
                RootDocumentType.DeDriverLicenseBack -> SdkFeature.FeatureDriverLicenseRecognition
                RootDocumentType.DePassport,
                RootDocumentType.DeIdCardFront,
                RootDocumentType.DeIdCardBack -> SdkFeature.IdCardScanning
            }

            if (!sapManager.checkLicenseStatus(feature)) {
                // Only the first type that fails its check is reported, and the frame is never
                // scanned.
                dispatchResult(FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)))
                return false
            }
        }

        // With no finder rect, null is passed and the recognizer gets no region.
        val adjustedFinderRect = previewFrame.finderRect?.let { rect ->
            adjustFinderRect(
                previewFrameWidth = previewFrame.width,
                previewFrameHeight = previewFrame.height,
                previewFrameIsRotated = previewFrame.frameOrientation in listOf(90, 270),
                origRect = rect
            )
        }

        val result: GenericDocumentRecognitionResult? = genericDocumentRecognizer.scanNv21(
            nv21 = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            orientation = previewFrame.frameOrientation,
            finderRect = adjustedFinderRect,
            shouldRecognize = shouldRecognize
        )

        // Null results are not dispatched to the result handlers
        return if (result != null) {
            dispatchResult(FrameHandlerResult.Success(result))
        } else {
            true
        }
    }

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    fun clearResultHandlers() {
        synchronized(resultHandlers) { resultHandlers.clear() }
    }

    private fun dispatchResult(result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>): Boolean {
        return processResult(NotifyResultHandlersAction(result))
    }

    interface ResultHandler :
        BaseResultHandler<GenericDocumentRecognitionResult, SdkLicenseError>

    abstract class GenericDocumentRecognizerResultHandler : ResultHandler

    private inner class NotifyResultHandlersAction(
        private val result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>
    ) : () -> Boolean {
        /**
         * Uses the non-short-circuit `or`, so every handler runs even after one returns true. The
         * action returns true if any handler did.
         */
        override fun invoke(): Boolean {
            var anyRestart = false
            // Handlers run while this lock is held. The loop walks a copy of the set, so a handler
            // that adds or removes handlers from inside handle() affects only later results.
            synchronized(resultHandlers) {
                for (handler in resultHandlers.toList()) {
                    anyRestart = anyRestart or handler.handle(result)
                }
            }
            return anyRestart
        }
    }

    companion object {

        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            genericDocumentRecognizer: GenericDocumentRecognizer,
            shouldRecognize: Boolean = true
        ): GenericDocumentRecognizerFrameHandler {
            val attachedFrameHandler = cameraView.getAttachedFrameHandler(GenericDocumentRecognizerFrameHandler::class.java)
            // A handler already attached is reused with its own recognizer and shouldRecognize. In
            // that case the arguments given here are ignored.
            val handler = attachedFrameHandler ?: GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer, shouldRecognize)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}

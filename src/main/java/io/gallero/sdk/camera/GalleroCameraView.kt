/*
 * A camera widget for the old Camera API that stacks a CameraView preview (child 0) and a
 * SnapFlashView flash overlay (child 1) in a FrameLayout, handing most settings on to CameraView
 * and CameraHost. Taking a picture runs through a small state machine: takePicture either shoots
 * at once or sets PENDING_SHOOT and starts autofocus, and the focus-complete handler then shoots
 * or cancels after a configurable delay. The resumed flag, set by onResume and onPause on the main
 * thread, gates focus, flash and preview calls. State and cancel listeners are kept here in
 * insertion-ordered sets, while picture callbacks and frame handlers live in CameraView.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.PointF
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import io.gallero.sap.SdkFeature
import io.gallero.sdk.exceptions.camera.CameraConfigurationException
import io.gallero.sdk.camera.PictureTransaction
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.UiZoomDelegate
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandler
import io.gallero.sdk.ui.camera.util.FinderViewAttributeHandlerImpl
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils
import io.gallero.sdk.util.thread.ExecutionUtils

import java.util.LinkedHashSet

/**
 * GalleroCameraView component
 */
@Suppress("unused")
class GalleroCameraView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), IGalleroCameraView, UiZoomDelegate, FinderViewAttributeHandler {

    /**
     * Assigned in initViews, which runs from init, so it is set before any other method can be
     * called.
     */
    private lateinit var cameraView: CameraView
    private lateinit var cameraHost: CameraHost
    private lateinit var snapAnimationView: SnapFlashView

    /**
     * True only after onResume succeeds with a passing silent license check; false at first and
     * after onPause.
     */
    private var resumed: Boolean = false
    private var captureCallback: CaptureCallback? = null
    private val finderViewAttributeHandler = FinderViewAttributeHandlerImpl(context, attrs)

    /**
     * IDLE means no shot is in progress, PENDING_SHOOT means waiting for autofocus, and SHOOTING
     * means a picture was handed to CameraView. SHOOTING stays until a preview start or stop, a
     * pause or resume, or the next takePicture resets it.
     */
    private var state = State.IDLE
    /**
     * A LinkedHashSet ignores a listener added twice and notifies listeners in the order they were
     * added.
     */
    private val cameraStateCallbacks: MutableSet<CameraStateCallback> = LinkedHashSet()
    private val takePictureCallbacks: MutableSet<CameraTakePictureCallback> = LinkedHashSet()
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Wait between autofocus completion and the shot; with the default, a focus finishing at time
     * t shoots at about t + 20 ms.
     */
    private var delayAfterFocusCompleteMs: Long = 20

    init {
        this.initViews(context)
    }

    private inner class AutofocusHandler : CameraView.AutofocusCallback {
        override fun onAutoFocusCompleted() {
            logger.logMethod()
            // The shot is queued on the view's message queue, not run inside the focus callback,
            // so it waits for the delay and runs on the view's thread.
            val callback = Runnable { resumeAfterFocus(this@GalleroCameraView) }
            postDelayed(callback, getDelayAfterFocusCompleteMs())
        }

        private fun resumeAfterFocus(galleroCameraView: GalleroCameraView) {
            // Any reset to IDLE during focusing (pause, preview start or stop, a new takePicture)
            // turns the pending shot into a cancel notification.
            if (galleroCameraView.state == State.PENDING_SHOOT) {
                takePictureInternal()
            } else {
                galleroCameraView.state = State.IDLE
                galleroCameraView.notifyTakePictureCancelled()
            }
        }
    }

    private enum class State {
        IDLE,
        PENDING_SHOOT,
        SHOOTING
    }

    private fun initViews(context: Context) {
        // The returned status is ignored here, and takePicture checks the license again before
        // each shot.
        SapSingleton.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)
        snapAnimationView = SnapFlashView(context)
        cameraView = CameraView(context)

        cameraHost = CameraHost(context)
        cameraView.setCameraHost(cameraHost)
        cameraView.setAutofocusCallback(AutofocusHandler())
        cameraView.setFinderViewId(getFinderViewId())

        var params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        // Index 0 keeps the preview under the flash overlay; onLayout relies on this order.
        addView(cameraView, 0, params)

        params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(snapAnimationView, 1, params)

        // This listener forwards each delivered picture to the client CaptureCallback, which may
        // be null, and then nothing is called.
        addPictureCallback(object : BasePictureCallback() {
            override fun onPictureTakenInternal(
                image: ByteArray,
                imageOrientation: Int,
                finderRect: List<PointF>,
                isCapturedAutomatically: Boolean
            ) {
                captureCallback?.onImageCaptured()
            }
        })

        // The flash animation is posted because this callback may arrive off the view's thread.
        cameraView.setCaptureCallback(object : CaptureCallback {
            override fun onImageCaptured() {
                post { snapAnimationView.playSelf() }
            }
        })
    }

    /**
     * The new listener is first told the current resumed state, so it never misses a transition
     * that happened before it registered.
     */
    override fun addCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        if (resumed) {
            cameraStateCallback.onResume()
        } else {
            cameraStateCallback.onPause()
        }
        cameraStateCallbacks.add(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameHandler) {
        cameraView.previewBuffer.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        cameraView.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.add(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        cameraView.autoFocus()
    }

    private fun notifyCameraPaused() {
        for (callback in this.cameraStateCallbacks) {
            callback.onPause()
        }
    }

    private fun notifyCameraResumed() {
        for (callback in this.cameraStateCallbacks) {
            callback.onResume()
        }
    }

    private fun notifyTakePictureCancelled() {
        for (callback in this.takePictureCallbacks) {
            callback.onTakePictureCancelled()
        }
    }

    override fun continuousFocus() {
        logger.logMethod()
        if (!resumed) {
            return
        }
        cameraView.continuousFocus()
    }

    /**
     * State becomes SHOOTING before the call so that the focus handler and takePicture see that a
     * shot is under way.
     */
    private fun takePictureInternal() {
        state = State.SHOOTING

        try {
            val parameters = cameraView.cameraParameters
            val transaction = PictureTransaction(cameraHost)
            transaction.needsBitmap = false
            transaction.useFocus = true
            transaction.useShutterSound = true
            // The current flash mode is copied into the transaction only when parameters exist;
            // otherwise the transaction keeps its own default.
            parameters?.let { transaction.flashMode = it.flashMode }
            cameraView.takePicture(transaction)
        } catch (e: IllegalStateException) {
            state = State.IDLE
            notifyTakePictureCancelled()
        }
    }

    override fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T? {
        return cameraView.previewBuffer.getAttachedFrameHandler(clazz)
    }

    /**
     * Gives an empty list, not null, while camera parameters are not available.
     */
    val supportedPictureSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            return cameraView.cameraParameters?.supportedPictureSizes
                ?: emptyList()
        }

    val supportedPreviewSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            return cameraView.cameraParameters?.supportedPreviewSizes ?: emptyList()
        }

    override fun lockToLandscape(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        logger.logMethod()
        cameraView.lockToPortrait(lockPicture)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        snapAnimationView.cancel()
    }

    /**
     * Places every child after index 0 (except another CameraView) over the bounds of CameraView's
     * first child, so overlays match the visible preview rather than the whole widget. For
     * example, a preview container of 1080x1440 at top 240 gives each overlay AT_MOST 1080x1440
     * specs and the same rectangle.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        logger.logMethod()
        super.onLayout(changed, left, top, right, bottom)

        // Nothing is laid out until CameraView has created its container.
        val cameraContainer: View = cameraView.getChildAt(0) ?: return

        val sw = View.MeasureSpec.makeMeasureSpec(
            cameraContainer.width,
            View.MeasureSpec.AT_MOST
        )
        val sh = View.MeasureSpec.makeMeasureSpec(
            cameraContainer.height,
            View.MeasureSpec.AT_MOST
        )

        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child is CameraView) {
                continue
            }

            child.measure(sw, sh)
            child.layout(
                cameraContainer.left, cameraContainer.top,
                cameraContainer.right, cameraContainer.bottom
            )
        }
    }

    /**
     * Must run on the main thread. A second call while paused does nothing, so listeners are
     * notified once per transition.
     */
    fun onPause() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()
        if (!resumed) {
            return
        }

        resumed = false
        state = State.IDLE
        cameraView.onPause()
        notifyCameraPaused()
    }

    /**
     * CameraView is resumed and listeners get onResume even when the license check fails; resumed
     * then stays false, so gated calls do nothing and a later onResume runs the whole sequence
     * again.
     */
    fun onResume() {
        ExecutionUtils.ensureMainThread()
        logger.logMethod()
        if (resumed) {
            return
        }

        resumed = SapSingleton.getInstance().checkLicenseStatusSilently(SdkFeature.NoSdkFeature)
        state = State.IDLE
        cameraView.onResume()
        notifyCameraResumed()
    }

    override fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        logger.logMethod()
        cameraStateCallbacks.remove(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameHandler) {
        cameraView.previewBuffer.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: BasePictureCallback) {
        logger.logMethod()
        cameraView.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback) {
        logger.logMethod()
        takePictureCallbacks.remove(cameraTakePictureCallback)
    }

    /**
     * Both steps return early while paused.
     */
    override fun restartPreview() {
        stopPreview()
        startPreview()
    }

    fun setAutoFocusSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setAutoFocusSound(enabled)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.logMethod()
        cameraView.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        logger.logMethod()
        cameraView.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setOpticalZoomLevel(zoomLevel: Float) {
        logger.logMethod()
        // Accepts only 0 to 1 inclusive; 1.5 or -0.1 throws.
        if (zoomLevel !in 0.0..1.0) {
            throw CameraConfigurationException("Invalid zoom level value ($zoomLevel)!")
        }
        cameraView.setOpticalZoomLevel(zoomLevel)
    }

    override fun setOpticalZoomRange(zoomRange: ZoomRange) {
        logger.logMethod()
        // Both bounds must lie in 0 to 1 and min must not exceed max; min equal to max, such as
        // 0.5 to 0.5, is accepted.
        if (zoomRange.minZoomFactor !in 0.0..1.0
            || zoomRange.maxZoomFactor !in 0.0..1.0
            || zoomRange.minZoomFactor > zoomRange.maxZoomFactor
        ) {
            throw CameraConfigurationException("Invalid zoom range value!")
        }
        cameraView.setOpticalZoomRange(zoomRange)
    }

    /**
     * No range check is done here, unlike setOpticalZoomLevel; setUiZoomLevel also routes here.
     */
    override fun setPhysicalZoom(zoomLevel: Float) {
        logger.logMethod()
        cameraView.setAbsoluteZoomValue(zoomLevel)
    }

    /**
     * The size goes to both the host and the view so that both use the same picture size.
     */
    fun setPictureSize(pictureSize: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPictureSize(pictureSize)
        cameraView.setDefaultPictureSize(pictureSize)
    }

    override fun setPreviewMode(mode: CameraPreviewMode) {
        logger.logMethod()
        cameraHost.setPreviewMode(mode)
    }

    fun setPreviewSize(previewSize: Camera.Size) {
        logger.logMethod()
        cameraHost.setDefaultPreviewSize(previewSize)
        cameraView.setDefaultPreviewSize(previewSize)
    }

    @RequiresApi(api = 17)
    override fun setShutterSound(enabled: Boolean) {
        logger.logMethod()
        cameraHost.setShutterSound(enabled)
        cameraView.setShutterSound(enabled)
    }

    /**
     * Synchronized on this view together with stopPreview and the two-argument takePicture, so
     * these calls do not interleave.
     */
    @Synchronized
    override fun startPreview() {
        logger.logMethod()
        if (!resumed) {
            return
        }

        state = State.IDLE
        cameraView.startPreview()
    }

    @Synchronized
    override fun stopPreview() {
        logger.logMethod()
        if (!resumed) {
            return
        }

        state = State.IDLE
        cameraView.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        takePicture(acquireFocus, false)
    }

    /**
     * The automatic-capture flag is set on the host before the license check, so it is updated
     * even when no shot follows.
     */
    @Synchronized
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        logger.logMethod()
        cameraHost.setIsCapturedAutomatically(isCapturedAutomatically)

        // A failed license check returns without notifying any listener.
        if (!SapSingleton.getInstance().checkLicenseStatus(SdkFeature.NoSdkFeature)) return

        // A leftover PENDING_SHOOT or SHOOTING is cancelled first, so a new request never stacks
        // on an earlier one. While paused nothing more happens; while resumed a fresh shot starts.
        if (state != State.IDLE) { // Something went wrong, reset the state and notify...
            state = State.IDLE
            notifyTakePictureCancelled()
            if (!resumed) { // It looks like camera has been paused during a take picture
                return
            }
        }

        // With focus, the shot is made by AutofocusHandler after focus completes; without it, the
        // shot is taken at once.
        if (acquireFocus) {
            state = State.PENDING_SHOOT
            autoFocus()
        } else {
            takePictureInternal()
        }
    }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    override fun getFinderViewId(): Int {
        return finderViewAttributeHandler.finderViewId
    }

    fun getPreviewBuffer(): PreviewBuffer {
        return cameraView.previewBuffer
    }

    override fun isFlashEnabled(): Boolean {
        // Only torch mode counts as enabled; any other flash mode reports false.
        return cameraView.flashMode == Camera.Parameters.FLASH_MODE_TORCH
    }

    /**
     * Camera 1 API has no such setting, so this only logs an error.
     */
    override fun lockMinFocusDistance(lock: Boolean) {
        logger.e(
            "GalleroCameraView",
            "Camera 1 API doesn't support min focus distance lock!"
        )
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    override fun setCaptureCallback(captureCallback: CaptureCallback?) {
        this.captureCallback = captureCallback
    }

    override fun setDelayAfterFocusCompleteMs(durationMS: Long) {
        this.delayAfterFocusCompleteMs = durationMS
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        logger.e(
            "GalleroCameraView",
            "Camera 1 API doesn't support forced max snapping quality"
        )
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        logger.e(
            "GalleroCameraView",
            "Camera 1 API doesn't support forced max snapping size"
        )
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support snapping auto adjustment")
    }

    override fun setUiZoomLevel(zoomLevel: Float) {
        setPhysicalZoom(zoomLevel)
    }

    /**
     * Does nothing while paused or when the current parameters report no flash support; otherwise
     * switches between torch and off.
     */
    override fun useFlash(useFlash: Boolean) {
        logger.logMethod()
        if (!resumed) {
            return
        }
        val params = cameraView.cameraParameters
        if (Utils.isFlashSupported(params)) {
            cameraView.setFlashMode(if (useFlash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF)
        }
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        logger.logMethod()
        cameraView.usePinchToZoom(usePinchToZoom)
    }

    override fun unlockOrientation() {
        logger.logMethod()
        cameraView.unlockOrientation()
    }

    /**
     * For code that creates the view without XML attributes, so the finder view attributes are
     * built from null.
     */
    constructor(context: Context) : this(context, null)
}

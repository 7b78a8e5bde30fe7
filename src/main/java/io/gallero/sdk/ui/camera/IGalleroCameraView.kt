package io.gallero.sdk.ui.camera

import io.gallero.sdk.camera.BasePictureCallback
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraOpenCallback
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraStateCallback
import io.gallero.sdk.camera.CameraTakePictureCallback
import io.gallero.sdk.camera.CaptureCallback
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.ZoomRange

/**
 * Common contract for the camera views. Members documented as available only on GalleroCameraXView
 * are still declared here.
 */
interface IGalleroCameraView {

    /**
     * Read-only here; the flash is switched through useFlash.
     */
    fun isFlashEnabled(): Boolean
    /**
     * In milliseconds. The container implementation reads 0 and ignores writes while no inner
     * camera view is attached.
     */
    fun getDelayAfterFocusCompleteMs(): Long

    fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long)

    /**
     * Null is accepted by the signature.
     */
    fun setCaptureCallback(captureCallback: CaptureCallback?)

    fun setPreviewMode(mode: CameraPreviewMode)

    /**
     * Handlers added here are the ones getAttachedFrameHandler can find by class.
     */
    fun addFrameHandler(frameHandler: FrameHandler)

    fun removeFrameHandler(frameHandler: FrameHandler)

    /**
     * Looks a handler up by its class and returns null when none of that class is attached. The
     * container implementation also returns null when it has no inner camera view.
     */
    fun <T : FrameHandler> getAttachedFrameHandler(clazz: Class<T>): T?

    fun setCameraModule(cameraModule: CameraModule)

    /**
     * The container implementation does not call onCameraOpened directly. It posts the call to the
     * view's message queue, delayed for the legacy camera type.
     */
    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback)

    /**
     * Points the camera to a specific object. A white rectangle will be displayed around the area where a picture will be used to analyze the auto-focus distance.
     * Setting this value will lead to instant autofocus being called.
     *
     * @param autoFocusOnTouch if true, user can tap anywhere in the camera preview to point the autofocus at this area.
     */
    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    /**
     * Puts the camera in continuous focus mode. When the user taps on the camera preview, the camera will focus at this point. Then, the camera will continuously remain in focus mode.
     */
    fun continuousFocus()

    /**
     * Focuses the camera when the camera view detects that the user has just tapped on the view.
     */
    fun autoFocus()

    /**
     * Available only on [io.gallero.sdk.ui.camera.GalleroCameraXView]
     *
     * Sets the lock state for the minimum focus distance (camera's focus lower limit).
     * The camera has its minimum possible focus distance for the lens. This value is defined by the manufacturer.
     *
     * So by default (without calling [lockMinFocusDistance]), [autoFocus] automatically finds the best AF distance to ensure
     * the document is sharp.
     *
     * Once [lockMinFocusDistance] is called with a `true` parameter, the best AF distance target is found once and locked afterwards.
     * So every subsequent [autoFocus] call automatically focuses at the now fixed distance.
     * If there is some significant difference between the current autofocus distance [autoFocus] found at the beginning and the min possible
     * autofocus distance, it is recommended to lock the minimum focus distance once.
     *
     * For best user experience after minimum focus distance is locked it is recommended to call [autoFocus] every time user
     * fits the document into the camera.
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * Set the camera to portrait orientation and disable for auto-rotation by phone sensor.
     *
     * @param lockPicture whether to also include the taken picture in the portrait orientation.
     */
    fun lockToPortrait(lockPicture: Boolean)

    /**
     * Set the camera to landscape orientation and disable for auto-rotation by phone sensor.
     *
     * @param lockPicture whether to also include the taken picture in the landscape orientation.
     */
    fun lockToLandscape(lockPicture: Boolean)

    /**
     * Enables the physical flash light.
     * This function is used to enable or disable the flash light if it is available.
     *
     * @param useFlash if true, enables the flash, disables it otherwise
     */
    fun useFlash(useFlash: Boolean)

    /**
     * Activates the pinch-to-zoom feature of the camera
     * Note: keep in mind that in most cases pinch-to-zoom will degrade auto-focus performance, so we do not recommend using this feature.
     *
     * @param usePinchToZoom True to activate pinch-to-zoom functionality substituting normal physical zoom.
     */
    fun usePinchToZoom(usePinchToZoom: Boolean)

    /**
     * Starts the preview.
     * <b>This method resumes the camera preview. Usually it is invoked by the Android framework system itself.
     * It is recommended to call this method only in special circumstances.</b>
     */
    fun startPreview()

    /**
     * Stops the preview.
     * <b>This method pauses the camera preview. Usually it is invoked by the Android framework system itself.
     * It is recommended to call this method only in special circumstances.</b>
     */
    fun stopPreview()

    /**
     * Restarts the preview.
     */
    fun restartPreview()

    /**
     * Takes a JPEG picture by the camera and calls the [BasePictureCallback].
     *
     * @param acquireFocus whether the camera should focus before taking picture.
     */
    fun takePicture(acquireFocus: Boolean)

    /**
     * Takes a JPEG picture by the camera and calls the [BasePictureCallback].
     *
     * @param acquireFocus        whether the camera should focus before taking picture.
     * @param isCapturedAutomatically whether the picture is captured automatically or manually.
     */
    fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)

    /**
     * Unlocks the camera's orientation back to auto-rotation by sensor.
     */
    fun unlockOrientation()

    /**
     * Turns the camera preview shutter sound on or off. It is recommended to disable the shutter sound when
     * performing a periodic auto snapping to avoid constant notification to the user.
     *
     * @param value set true to make a sound or false to disable.
     */
    fun setShutterSound(value: Boolean)

    /**
     *
     * This is the main configuration setting for the auto-snapping feature.
     * By default, the quality settings are automatically set to match the document detection quality settings
     * to provide the best user experience.
     *
     * @param enabled whether the auto-snapping feature is enabled.
     */
    fun setSnappingAutoAdjustment(enabled: Boolean)

    /**
     * Forces the camera to use maximum quality settings for generated full frames during auto-snapping.
     *
     * @param enabled whether maximum quality is turned on.
     */
    fun setForceMaxSnappingQuality(enabled: Boolean)

    /**
     * Forces camera to use maximum picture size supported by the camera device for generated
     * auto-snapped images.
     *
     * @param enabled whether maximum size should be forced.
     */
    fun setForceMaxSnappingSize(enabled: Boolean)

    /**
     * Available only on [io.gallero.sdk.ui.camera.GalleroCameraXView]
     *
     * Sets the optical physical camera zoom level
     *
     * @param zoomLevel float from 0.0f to 1.0f
     */
    fun setPhysicalZoom(zoomLevel: Float)

    /**
     * Available only on [io.gallero.sdk.ui.camera.GalleroCameraXView]
     *
     * Sets the optical physical camera zoom level
     *
     * @param zoomLevel float from 0.0f to 1.0f
     */
    fun setOpticalZoomLevel(zoomLevel: Float)

    /**
     * Available only on [io.gallero.sdk.ui.camera.GalleroCameraXView]
     *
     * Sets the optical physical camera zoom range
     *
     * @param zoomRange range where camera zoom level values are in range
     * [zoomRange.minZoomLevel, zoomRange.maxZoomLevel]
     */
    fun setOpticalZoomRange(zoomRange: ZoomRange)


    /**
     * Each add method has a matching remove for the same callback type.
     */
    fun addTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)
    fun removeTakePictureCallback(cameraTakePictureCallback: CameraTakePictureCallback)
    fun addCameraStateCallback(cameraStateCallback: CameraStateCallback)
    fun removeCameraStateCallback(cameraStateCallback: CameraStateCallback)

    /**
     * The registered callback receives the pictures requested through takePicture.
     */
    fun addPictureCallback(pictureCallback: BasePictureCallback)

    fun removePictureCallback(pictureCallback: BasePictureCallback)

}

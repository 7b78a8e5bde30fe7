/*
 * Takes pictures automatically from a recognizer's results. The constructor registers a result
 * handler on the frame handler. For each successful result that passes recognized while the
 * controller is enabled, that handler takes a picture unless the callback's onAutoSnapping returns
 * true.
 */
package io.gallero.sdk.camera

import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture on its own as soon as the frame handler's result counts as [recognized], unless the
 * callback takes over.
 */
open class RecognizerAutoSnappingController<T>(
    private val cameraView: IGalleroCameraView,
    frameHandler: RecognizerFrameHandler<T>,
    recognized: (T) -> Boolean
) : IAutoSnappingController {

    /**
     * Volatile, so a write from setEnabled is seen by the result handler on whichever thread it
     * runs.
     */
    @Volatile
    private var enabled = true
    private var callback: IAutoSnappingController.Callback? = null

    init {
        frameHandler.addResultHandler { result ->
            if (enabled && result is FrameHandlerResult.Success && recognized(result.value)) {
                // A null callback, or one that returns false, leaves the picture to this
                // controller.
                if (callback?.onAutoSnapping() != true) {
                    cameraView.takePicture(false, true)
                }
            }
            false
        }
    }

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun getAutoSnappingCallback(): IAutoSnappingController.Callback? = callback

    override fun setAutoSnappingCallback(callback: IAutoSnappingController.Callback?) {
        this.callback = callback
    }
}

package io.gallero.sdk.check

import io.gallero.check.model.CheckRecognizerStatus
import io.gallero.sdk.camera.RecognizerAutoSnappingController
import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture on its own as soon as the frame handler recognises a cheque, unless the
 * callback takes over.
 */
class CheckAutoSnappingController(
    cameraView: IGalleroCameraView,
    frameHandler: CheckRecognizerFrameHandler
) : RecognizerAutoSnappingController<CheckRecognizerResult>(cameraView, frameHandler, { it.status == CheckRecognizerStatus.SUCCESS }) {

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: CheckRecognizerFrameHandler): CheckAutoSnappingController =
            CheckAutoSnappingController(cameraView, frameHandler)
    }
}

package io.gallero.sdk.mcrecognizer

import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture on its own as soon as the frame handler reads a certificate, unless the callback
 * takes over.
 */
class MedicalCertificateAutoSnappingController(
    private val cameraView: IGalleroCameraView,
    frameHandler: MedicalCertificateFrameHandler
) : IAutoSnappingController {

    @Volatile
    private var enabled = true
    private var callback: IAutoSnappingController.Callback? = null

    init {
        frameHandler.addResultHandler { result ->
            if (enabled && result is FrameHandlerResult.Success && result.value.recognitionSuccessful) {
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

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: MedicalCertificateFrameHandler): MedicalCertificateAutoSnappingController =
            MedicalCertificateAutoSnappingController(cameraView, frameHandler)
    }
}

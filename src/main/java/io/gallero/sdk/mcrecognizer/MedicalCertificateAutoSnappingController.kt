/*
 * Sets up the shared auto-snapping controller for medical certificates. It pairs the camera view
 * with the certificate frame handler and gives the base class a predicate that is true when
 * recognitionSuccessful is set. attach just calls the constructor, so every call creates a new
 * controller.
 */
package io.gallero.sdk.mcrecognizer

import io.gallero.sdk.camera.RecognizerAutoSnappingController
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * Takes a picture on its own as soon as the frame handler reads a certificate, unless the callback
 * takes over.
 */
class MedicalCertificateAutoSnappingController(
    cameraView: IGalleroCameraView,
    frameHandler: MedicalCertificateFrameHandler
) : RecognizerAutoSnappingController<MedicalCertificateRecognizerResult>(cameraView, frameHandler, { it.recognitionSuccessful }) {

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: MedicalCertificateFrameHandler): MedicalCertificateAutoSnappingController =
            MedicalCertificateAutoSnappingController(cameraView, frameHandler)
    }
}

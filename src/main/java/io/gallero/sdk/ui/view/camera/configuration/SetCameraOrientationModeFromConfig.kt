/*
 * Passes the CameraOrientationMode stored under params.key in the helper's configuration to the
 * activity's cameraView through setCameraOrientationMode.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

internal class SetCameraOrientationModeFromConfig(
        private val binding: GalleroSdkActivityCameraBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver argument is ignored, so the configuration alone decides the mode, and a null
     * entry or one of another type makes the cast throw before cameraView is touched.
     */
    override fun invoke(receiver: Any) {
        binding.cameraView.setCameraOrientationMode(helper.configuration[params.key] as CameraOrientationMode)
    }
}

/*
 * Applies the CameraPreviewMode stored under params.key in the helper's configuration to the
 * activity's cameraView through setCameraPreviewMode.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding

internal class SetCameraPreviewModeFromConfig(
        private val binding: GalleroSdkActivityCameraBinding,
        private val helper: DocumentScannerConfigurationHelper,
        private val params: DocumentScannerConfigurationParams
) : Function1<Any, Unit> {
    /**
     * The receiver plays no part. A null entry or one that is not a CameraPreviewMode makes the
     * cast throw, so setCameraPreviewMode is then never called.
     */
    override fun invoke(receiver: Any) {
        binding.cameraView.setCameraPreviewMode(helper.configuration[params.key] as CameraPreviewMode)
    }
}

/*
 * Gives the camera bottom toolbar and the camera permission view one shared background colour,
 * taken from the configuration under the parameter's key.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetBottomToolbarAndPermissionBackground(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
    private val activityBinding: GalleroSdkActivityCameraBinding
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        // The stored value must be an Int colour, and the argument to invoke is ignored. A missing
        // or non-Int entry makes this first cast throw, so neither view changes.
        binding.cameraBottomToolbar.setBackgroundColor(helper.configuration[params.key] as Int)
        activityBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(helper.configuration[params.key] as Int)
    }
}

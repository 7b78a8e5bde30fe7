/*
 * Shows or hides the flash button, based on a configured flag and on whether the device has flash
 * hardware.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.content.pm.PackageManager
import android.view.View
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetFlashButtonVisibility(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        // The button is visible only when the stored flag is false and the device reports a camera
        // flash. For example, a false flag on a device without flash still gives GONE.
        val flashAvailable = !(helper.configuration[params.key]  as Boolean) && binding.flashBtn.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        binding.flashBtn.visibility = if (flashAvailable) View.VISIBLE else View.GONE
    }
}

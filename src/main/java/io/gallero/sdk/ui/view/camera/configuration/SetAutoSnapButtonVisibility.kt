/*
 * Hides the auto-snap button when the configuration holds true under the parameter's key, and
 * shows it otherwise. It runs as a plain function, ignores its argument and reads the stored flag
 * again each time.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.view.View
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetAutoSnapButtonVisibility(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        binding.autoSnapBtn.visibility =
            if (helper.configuration[params.key] as Boolean)
                View.GONE
            else
                View.VISIBLE
    }
}

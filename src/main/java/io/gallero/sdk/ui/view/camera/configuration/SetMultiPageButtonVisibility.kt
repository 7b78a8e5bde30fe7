/*
 * Hides the multi-page button when the configured flag under the parameter's key is true, and
 * shows it when false. It reads the flag again from the configuration on every call and ignores
 * its own argument.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.view.View
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class SetMultiPageButtonVisibility(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams
) : (Any) -> Unit {

    override fun invoke(updatedValue: Any) {
        binding.multiPageBtn.visibility =
            if (helper.configuration[params.key] as Boolean)
                View.GONE
            else
                View.VISIBLE
    }
}

package io.gallero.sdk.ui.view.camera.configuration

import android.content.pm.PackageManager
import android.view.View

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class FlashButtonVisibilitySetter(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    override fun invoke(value: Any) {
        // A true entry means hidden, so the flag is inverted in the visibility check below.
        val flashHidden = helper.configuration[params.key] as Boolean
        val context = binding.flashBtn.context
        // The button is only shown when it is not hidden and the device actually has a flash
        binding.flashBtn.visibility =
            if (!flashHidden && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.GONE
    }
}

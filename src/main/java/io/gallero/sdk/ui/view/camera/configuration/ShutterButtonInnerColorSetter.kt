/*
 * Passes the configured Int colour at params.key to the shutter button as its manual inner colour;
 * a missing or non-Int entry makes invoke throw.
 */
package io.gallero.sdk.ui.view.camera.configuration

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class ShutterButtonInnerColorSetter(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        binding.shutterBtn.setShutterButtonManualInnerColor(helper.configuration[params.key] as Int)
    }
}

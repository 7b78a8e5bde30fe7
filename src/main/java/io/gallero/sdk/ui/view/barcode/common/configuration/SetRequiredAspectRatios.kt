/*
 * Unlike the other setters, it takes no params: when invoked, it always reads the
 * FINDER_ASPECT_RATIO entry of the helper's map and applies it as the finder's required aspect
 * ratios.
 */
package io.gallero.sdk.ui.view.barcode.common.configuration

import io.gallero.sdk.AspectRatio
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView

internal class SetRequiredAspectRatios(
    private val view: BarcodeCameraView,
    private val helper: CommonBarcodeCameraConfigurationHelper
) : (Any) -> Unit {
    override fun invoke(presented: Any) {
        // The single configured ratio is wrapped in a one-element list; a null or non-AspectRatio
        // entry makes the cast throw.
        this.view.cameraBinding.barcodeScannerView.finderViewController.setRequiredAspectRatios(
            listOf(
                this.helper.commonBarcodeCameraConfiguration[CommonBarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as AspectRatio
            )
        )
    }
}

/*
 * Uses one configured color for two targets: it tints the progress view's indeterminate drawable
 * and sets polygonStrokeColorOK on the scanner view's polygon configuration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.PorterDuff
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

/**
 * Sets the progress indicator color and the polygon OK stroke color.
 */
internal class ProgressAndPolygonColorApplier(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the configured one,
        // so the progress indicator is drawn solid in that color.
        binding.progressView.indeterminateDrawable.setColorFilter(
            helper.configuration[params.key] as Int,
            PorterDuff.Mode.SRC_IN
        )
        // The entry is read and cast a second time under the same key, so both targets get the
        // same color. If the first cast fails, neither target changes.
        binding.documentScannerView.polygonConfiguration.polygonStrokeColorOK =
            helper.configuration[params.key] as Int
    }
}

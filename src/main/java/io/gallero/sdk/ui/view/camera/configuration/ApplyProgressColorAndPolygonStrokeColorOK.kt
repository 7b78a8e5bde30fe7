/*
 * One configured Int color drives two targets: it tints the progress view's indeterminate
 * drawable, then becomes the polygon's OK stroke color.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.PorterDuff
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyProgressColorAndPolygonStrokeColorOK(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams) : (Any) -> Unit
{
    // The entry under params.key is read and cast twice, so both targets get the same color, and a
    // null or non-Int entry throws before the polygon is touched.
    override fun invoke(receiver: Any)
    {
        // set progress drawable tint color:
        binding.progressView.indeterminateDrawable.setColorFilter(
            helper.configuration[params.key] as Int,
            PorterDuff.Mode.SRC_IN)
        // set Polygon OK color:
        binding.documentScannerView
            .polygonConfiguration.polygonStrokeColorOK = helper.configuration[params.key] as Int
    }
}

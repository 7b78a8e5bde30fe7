/*
 * Fills the hint view's gradient background with one colour read from the configuration entry at
 * params.key, which must be an Int.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.drawable.GradientDrawable

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkFinderViewBinding

internal class HintBackgroundColorsSetter(
    private val binding: GalleroSdkFinderViewBinding,
    private val helper: FinderDocumentScannerConfigurationHelper,
    private val params: FinderDocumentScannerConfigurationParams
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        (binding.hint.background as GradientDrawable).apply {
            // mutate() keeps other views that share this drawable unchanged, and the colour is
            // given twice, as [c, c], so the gradient renders as a flat fill.
            val color = helper.configuration[params.key] as Int
            (mutate() as GradientDrawable).colors = intArrayOf(color, color)
        }
    }
}

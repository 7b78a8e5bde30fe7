/*
 * When invoked as a function object, paints the hint's background in the color stored under
 * params.key in helper.configuration. The entry must be a non-null Int or the cast throws. Each
 * call replaces both gradient colors, so a later call overrides an earlier one.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.graphics.drawable.GradientDrawable

import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkCameraViewBinding

internal class ApplyHintBackgroundColor(
    private val binding: GalleroSdkCameraViewBinding,
    private val helper: DocumentScannerConfigurationHelper,
    private val params: DocumentScannerConfigurationParams,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Throws unless the hint background is a GradientDrawable.
        val drawable = binding.hint.background as GradientDrawable
        // mutate() keeps the change from reaching other views that share this drawable. Two equal
        // gradient colors give a solid fill.
        val color = helper.configuration.get(params.key) as Int
        (drawable.mutate() as GradientDrawable).colors = intArrayOf(color, color)
    }
}

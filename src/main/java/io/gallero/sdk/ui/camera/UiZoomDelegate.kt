/*
 * A single-method contract through which UI controls push a zoom level into a camera view.
 */
package io.gallero.sdk.ui.camera

/** A camera view whose zoom the UI (e.g. a zoom slider) sets. */
interface UiZoomDelegate {
    fun setUiZoomLevel(zoomLevel: Float)
}

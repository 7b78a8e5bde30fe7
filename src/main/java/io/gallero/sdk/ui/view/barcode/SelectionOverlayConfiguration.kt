/*
 * Serializable settings for drawing barcode selection overlays: overlay and automatic-selection
 * switches, a text format, and polygon, text and container colors, each with a nullable
 * highlighted counterpart.
 */
package io.gallero.sdk.ui.view.barcode

import android.graphics.Color
import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat
import java.io.Serializable

data class SelectionOverlayConfiguration(
    var overlayEnabled: Boolean,
    var automaticSelectionEnabled: Boolean = false,
    var textFormat: BarcodeOverlayTextFormat = BarcodeOverlayTextFormat.CODE,
    var polygonColor: Int = Color.WHITE,
    var textColor: Int = Color.BLACK,
    var textContainerColor: Int = Color.WHITE,
    var highlightedPolygonColor: Int? = null,
    var highlightedTextColor: Int? = null,
    var highlightedTextContainerColor: Int? = null
) : Serializable

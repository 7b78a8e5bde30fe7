package io.gallero.sdk.barcode.ui

import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * This controller gives access to the "selection overlay" component of the barcode scanner view.
 * It's responsible for visualising the detected barcode items on the root view of the barcode scanner component.
 */
interface IBarcodeScannerSelectionOverlayController {
    /**
     * Defines whether the selection overlay is enabled or not.
     */
    fun setEnabled(isVisible: Boolean)

    /**
     * Defines the line color of the polygons.
     */
    fun setPolygonColor(@ColorInt color: Int)

    /**
     * Defines the line stroke width of the polygons.
     */
    fun setPolygonStrokeWidth(@Px width: Int)

    /**
     * Defines the corner radius of the line segments forming the polygons.
     */
    fun setPolygonCornerRadius(@Px radius: Int)

    /**
     * Defines the line color of the polygons when highlighted.
     */
    fun setPolygonHighlightedColor(@ColorInt color: Int)

    /**
     * Defines the text color of a "text container"
     */
    fun setTextColor(@ColorInt color: Int)

    /**
     * Defines what the optional "text container" below each polygon contains.
     */
    fun setTextFormat(format: BarcodeOverlayTextFormat)

    /**
     * Defines the color of the optional "text container" (inside `TextFormat`) below each polygon.
     */
    fun setTextContainerColor(@ColorInt color: Int)

    /**
     * Defines the color of the optional "text container" (inside `TextFormat`) below each polygon
     * when the polygon is highlighted.
     */
    fun setTextContainerHighlightedColor(@ColorInt color: Int)

    /**
     * Defines the text color of the optional "text container" (inside `TextFormat`) below each
     * polygon when the polygon is highlighted.
     */
    fun setTextHighlightedColor(@ColorInt color: Int)

    /**
     * Sets a barcode item view factory that creates additional UI overlays for each selected/highlighted
     * barcode. It can be used to implement custom polygon views.
     */
    fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodePolygonsView.BarcodeItemViewFactory?)

    /**
     * Sets a barcode item view binder that can be used to bind data to the views created by the
     * `IBarcodeScannerSelectionOverlayController.setBarcodeItemViewFactory`.
     */
    fun setBarcodeItemViewBinder(binder: BarcodePolygonsView.BarcodeItemViewBinder?)

    /**
     * Sets a barcode item view position handler that can be used to control the positions of the views
     * created by the `IBarcodeScannerSelectionOverlayController.setBarcodeItemViewFactory`.
     */
    fun setBarcodeItemViewPositionHandler(positionHandler: BarcodePolygonsView.BarcodeItemViewPositionHandler?)

    /**
     * Sets a delegate to get notified when a user highlights a certain barcode by e.g. clicking/tapping on its polygon.
     */
    fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate?)
}

/*
 * Passes the finder settings of a DocumentScannerView on to its FinderOverlayView, and the
 * auto-snap progress settings on to its PolygonView. It keeps no state of its own, so every getter
 * reads back from the overlay. The PolygonView is the same instance that
 * DocumentScannerPolygonConfiguration writes to, so the latest call through either class decides
 * what is drawn.
 */
package io.gallero.sdk.docdetection.ui;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import io.gallero.sdk.AspectRatio;
import io.gallero.sdk.ui.IFinderViewController;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.view.widget.FinderOverlayView;

/** The finder of a {@link DocumentScannerView} (hidden unless enabled) and its auto-snap progress. */
public class DocumentScannerFinderViewController implements IFinderViewController {

    private final FinderOverlayView finderOverlay;
    private final PolygonView polygonView;

    /**
     * Package-private, so only DocumentScannerView builds it, passing the overlay and polygon view
     * it has already added as its own children.
     */
    DocumentScannerFinderViewController(FinderOverlayView finderOverlay, PolygonView polygonView) {
        this.finderOverlay = finderOverlay;
        this.polygonView = polygonView;
    }

    @Override
    public void setFinderEnabled(boolean enabled) {
        finderOverlay.setFinderEnabled(enabled);
    }

    @Override
    public void setRequiredAspectRatios(List<AspectRatio> requiredAspectRatios) {
        finderOverlay.setRequiredAspectRatios(requiredAspectRatios);
    }

    @Override
    public void setFinderInset(@Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        finderOverlay.setFinderInset(left, top, right, bottom);
    }

    @Override
    public void setTopSafeAreaView(View view) {
        finderOverlay.setTopSafeAreaView(view);
    }

    @Override
    public void setBottomSafeAreaView(View view) {
        finderOverlay.setBottomSafeAreaView(view);
    }

    @Override
    public void addBottomPlaceholder(View view) {
        finderOverlay.addBottomPlaceholder(view);
    }

    /** Adds a view (e.g. the user-guidance hint) into the finder's area. */
    public void addFinderPlaceholder(View view) {
        // Only raises the view to the top of its current parent's drawing order, so it draws over
        // its siblings; the view must already sit in that parent.
        view.bringToFront();
    }

    /**
     * Writes to the same PolygonView flag as
     * DocumentScannerPolygonConfiguration.setPolygonAutoSnapProgressEnabled, which reads the flag
     * back from the view.
     */
    public void setAutoSnapProgressEnabled(boolean enabled) {
        polygonView.setAutoSnapProgressEnabled(enabled);
    }

    /**
     * Bypasses DocumentScannerPolygonConfiguration, so that class's
     * getPolygonAutoSnappingProgressStrokeColor keeps returning its own copy afterwards, not this
     * colour.
     */
    public void setAutoSnappingProgressStrokeColor(int color) {
        polygonView.setAutoSnappingProgressStrokeColor(color);
    }

    public void setAutoSnappingProgressStrokeWidth(int width) {
        polygonView.setAutoSnappingProgressStrokeWidth(width);
    }

    public int getOverlayColor() {
        return finderOverlay.getOverlayColor();
    }

    public void setOverlayColor(int color) {
        finderOverlay.setOverlayColor(color);
    }

    public int getStrokeColor() {
        return finderOverlay.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        finderOverlay.setStrokeColor(color);
    }

    public int getStrokeWidth() {
        return finderOverlay.getStrokeWidth();
    }

    public void setStrokeWidth(int width) {
        finderOverlay.setStrokeWidth(width);
    }
}

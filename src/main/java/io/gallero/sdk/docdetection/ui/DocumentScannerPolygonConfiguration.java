/*
 * Keeps a copy of each polygon style value and pushes it straight to the PolygonView in the same
 * setter. The getters return that copy, not what the view holds, so they return 0 or false until
 * the matching setter has run here. Visibility and the auto-snap progress flag are the exceptions:
 * they are read from the view each time.
 */
package io.gallero.sdk.docdetection.ui;

import android.view.View;

import io.gallero.sdk.ui.PolygonView;

/** How a {@link DocumentScannerView} draws the detected polygon (passed on to its PolygonView). */
public class DocumentScannerPolygonConfiguration {

    private final PolygonView polygonView;
    /**
     * These copies change only through the setters below; changes made on the view directly, for
     * example through DocumentScannerView.getPolygonView or DocumentScannerFinderViewController,
     * leave them unchanged.
     */
    private int cornerRadius;
    private int fillColor;
    private int fillColorOK;
    private int strokeColor;
    private int strokeColorOK;
    private int strokeWidth;
    private int progressStrokeColor;
    private int progressStrokeWidth;
    private boolean drawShadows;

    DocumentScannerPolygonConfiguration(PolygonView polygonView) {
        this.polygonView = polygonView;
    }

    public boolean isPolygonViewVisible() {
        // Returns false for both INVISIBLE and GONE.
        return polygonView.getVisibility() == View.VISIBLE;
    }

    public void setPolygonViewVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden polygon view also drops out of layout.
        polygonView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isPolygonAutoSnapProgressEnabled() {
        // Reads the view rather than a copy, so it also reflects
        // DocumentScannerFinderViewController.setAutoSnapProgressEnabled.
        return polygonView.getAutoSnapProgressEnabled();
    }

    public boolean getPolygonAutoSnapProgressEnabled() {
        // A second accessor name for the same view flag.
        return isPolygonAutoSnapProgressEnabled();
    }

    public void setPolygonAutoSnapProgressEnabled(boolean enabled) {
        polygonView.setAutoSnapProgressEnabled(enabled);
    }

    public int getPolygonCornerRadius() {
        return cornerRadius;
    }

    public void setPolygonCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // The copy is stored before the view is updated, so the getter matches the view even if
        // the view's setter throws later on.
        polygonView.setCornerRadius(cornerRadius);
    }

    public int getPolygonFillColor() {
        return fillColor;
    }

    public void setPolygonFillColor(int fillColor) {
        this.fillColor = fillColor;
        polygonView.setFillColor(fillColor);
    }

    public int getPolygonFillColorOK() {
        return fillColorOK;
    }

    public void setPolygonFillColorOK(int fillColorOK) {
        this.fillColorOK = fillColorOK;
        polygonView.setFillColorOK(fillColorOK);
    }

    public int getPolygonStrokeColor() {
        return strokeColor;
    }

    public void setPolygonStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        polygonView.setStrokeColor(strokeColor);
    }

    public int getPolygonStrokeColorOK() {
        return strokeColorOK;
    }

    public void setPolygonStrokeColorOK(int strokeColorOK) {
        this.strokeColorOK = strokeColorOK;
        polygonView.setStrokeColorOK(strokeColorOK);
    }

    public int getPolygonStrokeWidth() {
        return strokeWidth;
    }

    public void setPolygonStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        polygonView.setStrokeWidth(strokeWidth);
    }

    public int getPolygonAutoSnappingProgressStrokeColor() {
        return progressStrokeColor;
    }

    public void setPolygonAutoSnappingProgressStrokeColor(int color) {
        this.progressStrokeColor = color;
        polygonView.setAutoSnappingProgressStrokeColor(color);
    }

    public int getPolygonAutoSnappingProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public void setPolygonAutoSnappingProgressStrokeWidth(int width) {
        this.progressStrokeWidth = width;
        polygonView.setAutoSnappingProgressStrokeWidth(width);
    }

    public boolean getPolygonDrawShadows() {
        return drawShadows;
    }

    public void setPolygonDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        polygonView.setDrawShadows(drawShadows);
    }
}

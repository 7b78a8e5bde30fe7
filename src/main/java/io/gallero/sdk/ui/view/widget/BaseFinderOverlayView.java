/*
 * Stores the overlay colour, the stroke colour and width, and a fixed finder size for a subclass
 * that does the drawing. Every setter stores its value and calls invalidate, so the next draw
 * reads the new value through the getters. No value is range-checked.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * The colours and sizes of {@link FinderOverlayView} as get/set pairs (Java, so that Kotlin callers
 * may use both the property and the setter syntax).
 */
public abstract class BaseFinderOverlayView extends View {

    /**
     * Black with alpha 0x99 out of 0xFF, about 60 percent opaque, so the preview shows through
     * around the finder.
     */
    @ColorInt
    private int overlayColor = Color.argb(0x99, 0, 0, 0);
    /**
     * White frame by default.
     */
    @ColorInt
    private int strokeColor = Color.WHITE;
    /**
     * The stroke width defaults to 4.
     */
    private int strokeWidth = 4;
    private int fixedFinderWidth;
    private int fixedFinderHeight;

    public BaseFinderOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(@ColorInt int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /** A fixed finder width in px (0: from the aspect ratio). */
    public int getFixedFinderWidth() {
        return fixedFinderWidth;
    }

    public void setFixedFinderWidth(int fixedFinderWidth) {
        this.fixedFinderWidth = fixedFinderWidth;
        invalidate();
    }

    /** A fixed finder height in px (0: from the aspect ratio). */
    public int getFixedFinderHeight() {
        return fixedFinderHeight;
    }

    public void setFixedFinderHeight(int fixedFinderHeight) {
        this.fixedFinderHeight = fixedFinderHeight;
        invalidate();
    }
}

/*
 * Draws a four-corner polygon over a fit-centred image and lets the user drag its corners. Corners
 * are kept in relative image coordinates, and imageRect maps them into view pixels for both
 * drawing and hit tests, so the polygon stays on the same part of the image at any view size. A
 * touch picks the nearest corner within a fixed radius on down. Moves shift that corner, clamped
 * to the image, and feed a linked MagnifierView and the listeners. Up or cancel ends the drag.
 * getPolygon and setPolygon copy the points, so callers don't share the live corner objects.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.gallero.sdk.core.contourdetector.Line2D;
import io.gallero.sdk.util.PolygonHelper;

/**
 * Shows a page image with an editable polygon (four corners, relative 0..1 image coordinates):
 * a corner follows the finger while it is dragged.
 */
public class EditPolygonImageView extends AppCompatImageView {

    /** Told when a rotation animation ended. */
    public interface EditPolygonAnimationEndListener {
        void onAnimationEnd();
    }

    /** Told while a corner moves whether the polygon covers the whole image. */
    public interface EditPolygonDragListener {
        void onPolygonChanged(boolean isFullPolygonSelected);
    }

    /** Told when the user let go of a corner. */
    public interface EditPolygonDragStateListener {
        void onDragFinished();
    }

    /**
     * Touch radius in dp; nearestCorner multiplies it by the display density, so 32 dp on a
     * density-3 screen gives 96 px.
     */
    private static final float TOUCH_RADIUS_DP = 32f;

    /**
     * Starts as the whole image, so a fresh view already has a polygon to draw and drag.
     */
    private final List<PointF> polygon = new ArrayList<>(PolygonHelper.getFullPolygon());
    private List<Line2D> horizontalLines = Collections.emptyList();
    private List<Line2D> verticalLines = Collections.emptyList();
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int edgeColor = Color.WHITE;
    private int edgeColorOnLine = Color.GREEN;
    private int anchorPointsColor = Color.WHITE;
    private int edgeWidth = 6;
    private boolean pointsDraggable = true;
    /**
     * Index of the corner under the finger, or -1 while no drag is going on.
     */
    private int draggedCorner = -1;
    @Nullable
    private EditPolygonAnimationEndListener animationEndListener;
    @Nullable
    private EditPolygonDragListener dragListener;
    @Nullable
    private EditPolygonDragStateListener dragStateListener;
    /**
     * Package-visible so that MagnifierView.setupMagnifier can link itself here; while it is null,
     * drags show no magnifier.
     */
    @Nullable
    MagnifierView magnifier;

    public EditPolygonImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Touch and drawing both map through the image matrix in imageRect; FIT_CENTER keeps the
        // whole image inside the view.
        setScaleType(ScaleType.FIT_CENTER);
        edgePaint.setStyle(Paint.Style.STROKE);
        anchorPaint.setStyle(Paint.Style.FILL);
    }

    public List<PointF> getPolygon() {
        List<PointF> copy = new ArrayList<>();
        for (PointF p : polygon) {
            copy.add(new PointF(p.x, p.y));
        }
        return copy;
    }

    public void setPolygon(List<PointF> points) {
        polygon.clear();
        // Any list that doesn't have exactly four points resets to the whole image, so the polygon
        // always has four corners.
        if (points.size() == 4) {
            for (PointF p : points) {
                polygon.add(new PointF(p.x, p.y));
            }
        } else {
            polygon.addAll(PolygonHelper.getFullPolygon());
        }
        invalidate();
    }

    public void setLines(List<Line2D> horizontal, List<Line2D> vertical) {
        horizontalLines = horizontal;
        verticalLines = vertical;
        invalidate();
    }

    public void setRotationAnimated(float degrees) {
        // Turns the whole view, not the polygon data. The listener field is read only when the
        // animation ends, so a listener set during the animation is the one told.
        animate().rotation(degrees).setDuration(300).withEndAction(() -> {
            if (animationEndListener != null) {
                animationEndListener.onAnimationEnd();
            }
        }).start();
    }

    public void setPointsDraggable(boolean draggable) {
        pointsDraggable = draggable;
    }

    public void setEditPolygonAnimationEndListener(@Nullable EditPolygonAnimationEndListener listener) {
        animationEndListener = listener;
    }

    public void setEditPolygonDragListener(@Nullable EditPolygonDragListener listener) {
        dragListener = listener;
    }

    public void setEditPolygonDragStateListener(@Nullable EditPolygonDragStateListener listener) {
        dragStateListener = listener;
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
        invalidate();
    }

    public int getEdgeColorOnLine() {
        return edgeColorOnLine;
    }

    public void setEdgeColorOnLine(int edgeColorOnLine) {
        this.edgeColorOnLine = edgeColorOnLine;
        invalidate();
    }

    public int getAnchorPointsColor() {
        return anchorPointsColor;
    }

    public void setAnchorPointsColor(int anchorPointsColor) {
        this.anchorPointsColor = anchorPointsColor;
        invalidate();
    }

    public int getEdgeWidth() {
        return edgeWidth;
    }

    public void setEdgeWidth(int edgeWidth) {
        this.edgeWidth = edgeWidth;
        invalidate();
    }

    /** The image's rectangle in this view (empty without an image). */
    RectF imageRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF();
        if (drawable == null) {
            return rect;
        }
        // Starts from the drawable's own size, maps it through the image matrix (the FIT_CENTER
        // scale and offset) and then shifts it by the padding, which the image matrix leaves out.
        // For example, a 1000x500 image in an 800x800 view without padding becomes 0,200 to
        // 800,600.
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        matrix.mapRect(rect);
        return rect;
    }

    private PointF toView(PointF relative, RectF image) {
        // Relative point to view pixels: (0.5, 0.25) in the rectangle 0,200 to 800,600 gives (400,
        // 300).
        return new PointF(image.left + relative.x * image.width(), image.top + relative.y * image.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF image = imageRect();
        // Nothing is drawn until there is an image with a size.
        if (image.isEmpty()) {
            return;
        }
        edgePaint.setColor(edgeColor);
        edgePaint.setStrokeWidth(edgeWidth);
        anchorPaint.setColor(anchorPointsColor);
        for (int i = 0; i < polygon.size(); i++) {
            PointF a = toView(polygon.get(i), image);
            // The modulo joins the last corner back to the first, which closes the outline.
            PointF b = toView(polygon.get((i + 1) % polygon.size()), image);
            canvas.drawLine(a.x, a.y, b.x, b.y, edgePaint);
            // Each corner gets a dot whose radius is twice the edge width, 12 px for the default
            // of 6.
            canvas.drawCircle(a.x, a.y, edgeWidth * 2f, anchorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pointsDraggable) {
            // Returning false lets the touch go to other views when dragging is off or there is no
            // image.
            return false;
        }
        RectF image = imageRect();
        if (image.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = nearestCorner(event.getX(), event.getY(), image);
                // Claiming the gesture only when a corner was hit is what brings the following
                // move and up events to this view; a false here means they are not delivered.
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                // The finger position is turned back into relative coordinates and clamped to
                // 0..1, so a corner can't leave the image. A finger at x 900 over an 800 px wide
                // image at left 0 gives 1.125, which is kept at 1.
                float x = Math.max(0f, Math.min(1f, (event.getX() - image.left) / image.width()));
                float y = Math.max(0f, Math.min(1f, (event.getY() - image.top) / image.height()));
                polygon.get(draggedCorner).set(x, y);
                if (magnifier != null) {
                    magnifier.showAt(x, y);
                }
                if (dragListener != null) {
                    // Compared by value with a fresh full polygon, so the flag is true only when
                    // all four corners sit exactly on the image corners, in that order.
                    dragListener.onPolygonChanged(getPolygon().equals(PolygonHelper.getFullPolygon()));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner < 0) {
                    return false;
                }
                // Reset before the callbacks, so later events without a new down are ignored.
                draggedCorner = -1;
                if (magnifier != null) {
                    magnifier.hide();
                }
                if (dragStateListener != null) {
                    dragStateListener.onDragFinished();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the nearest corner among those closer than the touch radius, or -1 if none is. On
     * equal distances the lower index wins, because the comparison is strict.
     */
    private int nearestCorner(float x, float y, RectF image) {
        float limit = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < polygon.size(); i++) {
            PointF p = toView(polygon.get(i), image);
            float distance = (float) Math.hypot(p.x - x, p.y - y);
            if (distance < limit && distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }
}

/*
 * A hidden view that, once linked to an EditPolygonImageView, shows an enlarged cut of that view's
 * bitmap around a relative focus point. setupMagnifier links the two views both ways. The image
 * view then calls showAt with the dragged corner's relative position and calls hide when the drag
 * ends. onDraw reads the bitmap from the image view's drawable every time and scales the cut to
 * fill this view.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** Shows the image around the corner being dragged in an {@link EditPolygonImageView}, enlarged. */
public class MagnifierView extends View {

    private static final float ZOOM = 2f;

    @Nullable
    private EditPolygonImageView imageView;
    private float focusX;
    private float focusY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MagnifierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setupMagnifier(EditPolygonImageView imageView) {
        this.imageView = imageView;
        // The back link is what lets the image view call showAt and hide during drags.
        imageView.magnifier = this;
    }

    void showAt(float relativeX, float relativeY) {
        focusX = relativeX;
        focusY = relativeY;
        setVisibility(VISIBLE);
        invalidate();
    }

    void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // Only a bitmap drawable can be cut from; any other drawable leaves the magnifier empty.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The cut is this view's size divided by the zoom, so each bitmap pixel is drawn twice as
        // large. A 200x200 view shows a 100x100 patch of the bitmap around the focus.
        int halfWidth = (int) (getWidth() / ZOOM / 2);
        int halfHeight = (int) (getHeight() / ZOOM / 2);
        // The focus is converted into the bitmap's own pixels, not view pixels, because it is
        // relative to the image.
        int cx = (int) (focusX * bitmap.getWidth());
        int cy = (int) (focusY * bitmap.getHeight());
        Rect source = new Rect(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        canvas.drawBitmap(bitmap, source, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}

/*
 * A horizontal row of an icon and a label, built in code, that acts as the cancel control. The
 * icon stays hidden until a non-zero drawable resource is set. The label starts as the platform
 * cancel string. Colour is applied through a ColorStateList for the text and a single filter
 * colour for the icon.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** The cancel control of a top bar: an optional icon and a text. */
public class CancelView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    @DrawableRes
    private int imageDrawableResource;

    public CancelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        imageView = new ImageView(context);
        // Hidden until setImageDrawableResource receives a non-zero resource.
        imageView.setVisibility(GONE);
        textView = new TextView(context);
        // The default label does not set a content description; only setText does.
        textView.setText(android.R.string.cancel);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // Keeps the accessibility description equal to the visible label.
        setContentDescription(text);
    }

    public boolean isAllCaps() {
        return textView.isAllCaps();
    }

    public void setAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
    }

    public int getImageDrawableResource() {
        return imageDrawableResource;
    }

    public void setImageDrawableResource(@DrawableRes int resource) {
        imageDrawableResource = resource;
        // Resource 0 means no icon. The view is hidden, but its previous image is kept.
        if (resource == 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setImageResource(resource);
            imageView.setVisibility(VISIBLE);
        }
    }

    /** Colours the text and the icon: [color] normally, [pressedColor] while pressed. */
    public void setColorFilter(int color, int pressedColor) {
        // Order matters: the empty state set matches every state, so the pressed entry must come
        // first to win while the view is pressed.
        setColorFilter(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedColor, color}), color);
    }

    public void setColorFilter(ColorStateList colors, int iconColor) {
        textView.setTextColor(colors);
        // The icon gets one fixed colour, so it does not change while pressed.
        imageView.setColorFilter(iconColor);
    }
}

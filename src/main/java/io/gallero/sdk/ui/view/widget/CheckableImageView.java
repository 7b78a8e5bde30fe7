/*
 * An image view with a checked flag that is part of its drawable state. Once it is given a colour
 * state list, it tints itself with the colour that matches that state. Changing the flag refreshes
 * the drawable state, and the framework then calls drawableStateChanged, which picks the tint
 * again. So checked, pressed or disabled changes all recolour the icon without further calls.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** A toolbar icon tinted by its checked state (see {@link #setColorFilter(ColorStateList)}). */
public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    @Nullable
    private ColorStateList colorStateList;

    public CheckableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the icon with the colour of its current state (checked, enabled...). */
    public void setColorFilter(ColorStateList colors) {
        // Kept so that the tint can be picked again on every later state change.
        colorStateList = colors;
        applyStateColor();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one slot for the checked attribute merged below.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyStateColor();
    }

    private void applyStateColor() {
        if (colorStateList != null) {
            // The colour is looked up for the current drawable state, and a state the list doesn't
            // cover falls back to its default colour. This calls the integer overload of
            // setColorFilter, not the ColorStateList one above.
            setColorFilter(colorStateList.getColorForState(getDrawableState(), colorStateList.getDefaultColor()));
        }
    }
}

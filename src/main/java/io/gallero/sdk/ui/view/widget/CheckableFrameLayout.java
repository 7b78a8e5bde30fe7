/*
 * A clickable frame that keeps a checked flag, shows it in its own drawable state and pushes the
 * same flag down to the views inside it. setChecked is the single entry point, and toggle goes
 * through it too. It refreshes the drawable state, which makes onCreateDrawableState merge the
 * checked attribute, and then walks the child tree so icons and labels inside show the same state.
 */
package io.gallero.sdk.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** A toolbar button (icon and text) with a checked state that its children show. */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Clickable from the start, so the frame takes presses and shows its pressed state even
        // before a click listener is set.
        setClickable(true);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning on an unchanged value skips both the redraw and the walk over the children.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        setCheckedOnChildren(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked attribute that mergeDrawableStates writes
        // into this array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    private static void setCheckedOnChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A checkable child takes the flag and its own subtree is not walked; only
            // non-checkable groups are descended into.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setCheckedOnChildren((ViewGroup) child, checked);
            }
        }
    }
}

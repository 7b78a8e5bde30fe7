/*
 * Each constant carries the drawable resource of its mark, set in the constructor and exposed as a
 * public final int.
 */
package com.talsano.surveys.entities.attributes;

import androidx.annotation.DrawableRes;

import com.talsano.surveys.R;

/**
 * The mark of a micro option: a checkbox for multiple choice, a radio for single choice.
 */
public enum MicroTalsanoSelectionType {
    Checkbox(R.drawable.talsano_micro_selection_checkbox),
    Radio(R.drawable.talsano_micro_selection_radio);

    /**
     * The annotation lets lint check that only drawable ids are stored here.
     */
    @DrawableRes
    public final int drawableRes;

    MicroTalsanoSelectionType(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }
}

/*
 * Each constant fixes one alpha factor; for example SurveyBackgroundDim draws its colour at half
 * strength.
 */
package com.talsano.surveys.entities.colors;

/**
 * Opacity (0-1) at which the micro theme draws a control in its scheme colour.
 */
public enum MicroColorControlOpacity {
    AnswerBackground(0.1f),
    Pressed(0.2f),
    Divider(0.1f),
    SurveyBackgroundDim(0.5f),
    DatePickerOverlay(0.1f);

    public final float opacityValue;

    MicroColorControlOpacity(float opacityValue) {
        this.opacityValue = opacityValue;
    }
}

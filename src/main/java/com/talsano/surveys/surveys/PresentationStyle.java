/*
 * Two string values for how a survey is presented, dialog or fullscreen, checked by lint through
 * the SOURCE-retained @StringDef.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({PresentationStyle.DIALOG, PresentationStyle.FULLSCREEN})
public @interface PresentationStyle {
    String DIALOG = "dialog";
    String FULLSCREEN = "fullscreen";
}

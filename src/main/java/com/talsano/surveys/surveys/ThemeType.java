/*
 * Two theme kinds, where the constant CLASSIC carries "MobileTheme" and MICRO carries
 * "MicroTheme".
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ThemeType.CLASSIC, ThemeType.MICRO})
public @interface ThemeType {
    String CLASSIC = "MobileTheme";
    String MICRO = "MicroTheme";
}

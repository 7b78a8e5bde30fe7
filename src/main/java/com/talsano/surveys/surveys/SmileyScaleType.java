/*
 * Five smiley scale levels, from most to least satisfied, as lint-checked String constants.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({SmileyScaleType.EXTREMELY_HAPPY, SmileyScaleType.HAPPY,
        SmileyScaleType.NEUTRAL, SmileyScaleType.UNSATISFIED, SmileyScaleType.EXTREMELY_UNSATISFIED})
public @interface SmileyScaleType {
    // Unlike the other type constants, these values are capitalized phrases with spaces, and
    // String equality is case sensitive, so a match must agree in case and spacing exactly.
    String EXTREMELY_HAPPY = "Extremely happy";
    String HAPPY = "Happy";
    String NEUTRAL = "Neutral";
    String UNSATISFIED = "Unsatisfied";
    String EXTREMELY_UNSATISFIED = "Extremely unsatisfied";
}

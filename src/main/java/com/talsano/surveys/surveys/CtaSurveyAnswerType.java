/*
 * Names the three string values a call-to-action survey answer's button type may take. The
 * SOURCE-retained @StringDef lets lint check assignments but has no runtime effect.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({CtaSurveyAnswerType.BUTTON_CLOSE, CtaSurveyAnswerType.BUTTON_LINK,
        CtaSurveyAnswerType.BUTTON_NEXT})
public @interface CtaSurveyAnswerType {
    String BUTTON_CLOSE = "button_close";
    String BUTTON_LINK = "button_link";
    String BUTTON_NEXT = "button_next";
}

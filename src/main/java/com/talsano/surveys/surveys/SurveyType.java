/*
 * Four survey kinds as lint-checked String values, each formed as "Survey" followed by the kind:
 * NPS, CTA, form or question.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({SurveyType.NPS, SurveyType.QUESTION, SurveyType.CTA, SurveyType.FORM})
public @interface SurveyType {
    String NPS = "SurveyNps";
    String CTA = "SurveyCta";
    String FORM = "SurveyForm";
    String QUESTION = "SurveyQuestion";
}

/*
 * Eight lint-checked string values for a question survey's answer type: free text, single or
 * multiple choice, scales, ratings, CSAT and dates.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({QuestionSurveyAnswerType.TEXT, QuestionSurveyAnswerType.SINGLE,
        QuestionSurveyAnswerType.MULTIPLE, QuestionSurveyAnswerType.NUMERICAL,
        QuestionSurveyAnswerType.SMILEY_SCALE, QuestionSurveyAnswerType.SHAPE,
        QuestionSurveyAnswerType.CSAT, QuestionSurveyAnswerType.DATE})
public @interface QuestionSurveyAnswerType {
    String TEXT = "text";
    String SINGLE = "single";
    String MULTIPLE = "multiple";
    String NUMERICAL = "numerical_scale";
    String SMILEY_SCALE = "smiley_scale";
    // The constant name differs from the string it carries: SHAPE holds "rating", and NUMERICAL
    // above holds "numerical_scale".
    String SHAPE = "rating";
    String CSAT = "csat";
    String DATE = "date";
}

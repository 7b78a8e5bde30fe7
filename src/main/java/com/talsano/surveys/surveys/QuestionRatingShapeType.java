/*
 * Shape names for a rating question, hearts, stars or thumbs, as lint-checked String constants
 * whose annotation is kept only in source.
 */
package com.talsano.surveys.surveys;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({QuestionRatingShapeType.HEARTS, QuestionRatingShapeType.STARS,
        QuestionRatingShapeType.THUMBS})
public @interface QuestionRatingShapeType {
    String HEARTS = "hearts";
    String STARS = "stars";
    String THUMBS = "thumbs";
}

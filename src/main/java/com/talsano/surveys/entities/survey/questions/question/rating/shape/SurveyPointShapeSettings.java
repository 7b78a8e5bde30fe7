/*
 * Settings for a shape rating hold the shape name and the two end texts, written after the shared
 * base fields in the order shape, left, right and read back the same way.
 */
package com.talsano.surveys.entities.survey.questions.question.rating.shape;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointShapeSettings extends SurveyPointQuestionSettings {
    /** One of QuestionRatingShapeType: hearts, stars or thumbs. */
    public String shape;
    public String leftText;
    public String rightText;

    public SurveyPointShapeSettings() {
    }

    protected SurveyPointShapeSettings(Parcel in) {
        // The base fields must be consumed first, or the shape would be read from the logic data.
        super(in);
        shape = in.readString();
        leftText = in.readString();
        rightText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(shape);
        dest.writeString(leftText);
        dest.writeString(rightText);
    }

    /**
     * Used by readParcelable when the stored class name is this subclass.
     */
    public static final Creator<SurveyPointShapeSettings> CREATOR = new Creator<SurveyPointShapeSettings>() {
        @Override
        public SurveyPointShapeSettings createFromParcel(Parcel in) {
            return new SurveyPointShapeSettings(in);
        }

        @Override
        public SurveyPointShapeSettings[] newArray(int size) {
            return new SurveyPointShapeSettings[size];
        }
    };
}

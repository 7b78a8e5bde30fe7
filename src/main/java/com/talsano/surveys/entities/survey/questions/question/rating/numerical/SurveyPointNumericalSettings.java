/*
 * Settings for a numerical rating add texts for the left and right ends, written after the shared
 * base fields. The Parcel constructor reads them back in the same order.
 */
package com.talsano.surveys.entities.survey.questions.question.rating.numerical;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointNumericalSettings extends SurveyPointQuestionSettings {
    public String leftText;
    public String rightText;

    public SurveyPointNumericalSettings() {
    }

    protected SurveyPointNumericalSettings(Parcel in) {
        // super(in) consumes the logic list and the randomize byte before the two texts are read.
        super(in);
        leftText = in.readString();
        rightText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(leftText);
        dest.writeString(rightText);
    }

    /**
     * Lets readParcelable in SurveyQuestionSurveyPoint rebuild this subclass.
     */
    public static final Creator<SurveyPointNumericalSettings> CREATOR = new Creator<SurveyPointNumericalSettings>() {
        @Override
        public SurveyPointNumericalSettings createFromParcel(Parcel in) {
            return new SurveyPointNumericalSettings(in);
        }

        @Override
        public SurveyPointNumericalSettings[] newArray(int size) {
            return new SurveyPointNumericalSettings[size];
        }
    };
}

/*
 * Settings of a smiley-scale question, carried as a Parcel: the base settings first, then the two
 * end labels. The Parcel constructor must read in exactly the order writeToParcel writes, after
 * the same super call, or every later field is read shifted.
 */
package com.talsano.surveys.entities.survey.questions.question.smileyScale;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointSmileyScaleSettings extends SurveyPointQuestionSettings {
    public String leftText;
    public String rightText;

    public SurveyPointSmileyScaleSettings() {
    }

    protected SurveyPointSmileyScaleSettings(Parcel in) {
        super(in);
        // readString gives back the null that writeString wrote, so a missing label comes through
        // the round trip as null.
        leftText = in.readString();
        rightText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(leftText);
        dest.writeString(rightText);
    }

    public static final Creator<SurveyPointSmileyScaleSettings> CREATOR = new Creator<SurveyPointSmileyScaleSettings>() {
        @Override
        public SurveyPointSmileyScaleSettings createFromParcel(Parcel in) {
            return new SurveyPointSmileyScaleSettings(in);
        }

        @Override
        public SurveyPointSmileyScaleSettings[] newArray(int size) {
            return new SurveyPointSmileyScaleSettings[size];
        }
    };
}

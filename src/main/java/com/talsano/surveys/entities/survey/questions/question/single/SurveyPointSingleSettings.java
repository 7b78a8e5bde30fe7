/*
 * Settings for the single question type, with nothing beyond the shared logic and randomize
 * fields, so its Parcel layout is exactly the base one.
 */
package com.talsano.surveys.entities.survey.questions.question.single;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointSingleSettings extends SurveyPointQuestionSettings {

    public SurveyPointSingleSettings() {
    }

    protected SurveyPointSingleSettings(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Without this CREATOR, readParcelable could not rebuild the subclass from its stored class
     * name.
     */
    public static final Creator<SurveyPointSingleSettings> CREATOR = new Creator<SurveyPointSingleSettings>() {
        @Override
        public SurveyPointSingleSettings createFromParcel(Parcel in) {
            return new SurveyPointSingleSettings(in);
        }

        @Override
        public SurveyPointSingleSettings[] newArray(int size) {
            return new SurveyPointSingleSettings[size];
        }
    };
}

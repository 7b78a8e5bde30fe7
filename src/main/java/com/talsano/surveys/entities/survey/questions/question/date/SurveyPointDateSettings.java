/*
 * Settings for a date question, with only the shared logic and randomize fields; the override just
 * delegates, so its Parcel layout is exactly the base one.
 */
package com.talsano.surveys.entities.survey.questions.question.date;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointDateSettings extends SurveyPointQuestionSettings {

    public SurveyPointDateSettings() {
    }

    protected SurveyPointDateSettings(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * readParcelable uses this CREATOR when the stored class name names this subclass.
     */
    public static final Creator<SurveyPointDateSettings> CREATOR = new Creator<SurveyPointDateSettings>() {
        @Override
        public SurveyPointDateSettings createFromParcel(Parcel in) {
            return new SurveyPointDateSettings(in);
        }

        @Override
        public SurveyPointDateSettings[] newArray(int size) {
            return new SurveyPointDateSettings[size];
        }
    };
}

/*
 * Text-question settings that add nothing to the base: the Parcel constructor and writeToParcel
 * only pass through to SurveyPointQuestionSettings.
 */
package com.talsano.surveys.entities.survey.questions.question.text;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointTextSettings extends SurveyPointQuestionSettings {

    public SurveyPointTextSettings() {
    }

    protected SurveyPointTextSettings(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Having its own CREATOR makes unparceling build this subclass rather than a base instance, so
     * type checks on the restored settings still see a text question.
     */
    public static final Creator<SurveyPointTextSettings> CREATOR = new Creator<SurveyPointTextSettings>() {
        @Override
        public SurveyPointTextSettings createFromParcel(Parcel in) {
            return new SurveyPointTextSettings(in);
        }

        @Override
        public SurveyPointTextSettings[] newArray(int size) {
            return new SurveyPointTextSettings[size];
        }
    };
}

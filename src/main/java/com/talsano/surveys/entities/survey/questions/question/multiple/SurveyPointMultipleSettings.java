/*
 * Settings for the multiple question type, adding nothing to the shared logic and randomize
 * fields; reading and writing just delegate to the base class.
 */
package com.talsano.surveys.entities.survey.questions.question.multiple;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.question.SurveyPointQuestionSettings;

public class SurveyPointMultipleSettings extends SurveyPointQuestionSettings {

    public SurveyPointMultipleSettings() {
    }

    protected SurveyPointMultipleSettings(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Needed even with no fields of its own, since readParcelable rebuilds the concrete subclass
     * through its CREATOR.
     */
    public static final Creator<SurveyPointMultipleSettings> CREATOR = new Creator<SurveyPointMultipleSettings>() {
        @Override
        public SurveyPointMultipleSettings createFromParcel(Parcel in) {
            return new SurveyPointMultipleSettings(in);
        }

        @Override
        public SurveyPointMultipleSettings[] newArray(int size) {
            return new SurveyPointMultipleSettings[size];
        }
    };
}

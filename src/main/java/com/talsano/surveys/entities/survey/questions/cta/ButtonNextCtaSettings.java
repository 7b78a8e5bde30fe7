/*
 * Has no fields beyond the button text; the type alone marks a next button, whose target comes
 * from SurveyCtaSurveyPoint.nextSurveyPointId.
 */
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;

/** The button goes on to the next point. */
public class ButtonNextCtaSettings extends CtaSettings {

    public ButtonNextCtaSettings() {
    }

    protected ButtonNextCtaSettings(Parcel in) {
        super(in);
    }

    /**
     * Required so that readParcelable can rebuild this subclass from its stored class name.
     */
    public static final Creator<ButtonNextCtaSettings> CREATOR = new Creator<ButtonNextCtaSettings>() {
        @Override
        public ButtonNextCtaSettings createFromParcel(Parcel in) {
            return new ButtonNextCtaSettings(in);
        }

        @Override
        public ButtonNextCtaSettings[] newArray(int size) {
            return new ButtonNextCtaSettings[size];
        }
    };
}

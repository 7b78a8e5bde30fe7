/*
 * Adds no fields: its Parcel holds only the button text, and the class itself carries the meaning,
 * which SurveyCtaSurveyPoint reads to end the survey.
 */
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;

/** The button closes the survey. */
public class ButtonCloseCtaSettings extends CtaSettings {

    public ButtonCloseCtaSettings() {
    }

    protected ButtonCloseCtaSettings(Parcel in) {
        super(in);
    }

    /**
     * readParcelable finds this CREATOR through the class name that writeParcelable stores.
     */
    public static final Creator<ButtonCloseCtaSettings> CREATOR = new Creator<ButtonCloseCtaSettings>() {
        @Override
        public ButtonCloseCtaSettings createFromParcel(Parcel in) {
            return new ButtonCloseCtaSettings(in);
        }

        @Override
        public ButtonCloseCtaSettings[] newArray(int size) {
            return new ButtonCloseCtaSettings[size];
        }
    };
}

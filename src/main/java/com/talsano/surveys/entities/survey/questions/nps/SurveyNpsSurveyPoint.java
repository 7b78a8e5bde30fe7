/*
 * An NPS point adds only its settings object, which is stored in the Parcel after the base point
 * fields as a parcelable together with its class name.
 */
package com.talsano.surveys.entities.survey.questions.nps;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;

/**
 * A net promoter score point: one score from 0 to 10.
 */
public class SurveyNpsSurveyPoint extends SurveyPoint {
    public SurveyNpsPointSettings settings;

    public SurveyNpsSurveyPoint() {
    }

    protected SurveyNpsSurveyPoint(Parcel in) {
        super(in);
        // Reads back through SurveyNpsPointSettings.CREATOR, found from the class name that
        // writeParcelable wrote; null settings come back as null.
        settings = in.readParcelable(SurveyNpsPointSettings.class.getClassLoader());
    }

    public SurveyNpsPointSettings getSettings() {
        return settings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(settings, flags);
    }

    public static final Creator<SurveyNpsSurveyPoint> CREATOR = new Creator<SurveyNpsSurveyPoint>() {
        @Override
        public SurveyNpsSurveyPoint createFromParcel(Parcel in) {
            return new SurveyNpsSurveyPoint(in);
        }

        @Override
        public SurveyNpsSurveyPoint[] newArray(int size) {
            return new SurveyNpsSurveyPoint[size];
        }
    };
}

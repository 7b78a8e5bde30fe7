/*
 * The Parcel layout is the base point fields, then the button settings as a parcelable stored with
 * its class name, then the nullable next id, and the constructor and writeToParcel keep that
 * order. The next point is chosen from the button's class, not from a stored type string.
 */
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;

/**
 * A call-to-action point: a message and one button.
 */
public class SurveyCtaSurveyPoint extends SurveyPoint {
    /**
     * Next point id meaning that the survey ends.
     */
    public static final long END_OF_SURVEY = -1L;

    public CtaSettings ctaSettings;
    /**
     * Where a next or link button leads; null goes on with the following point.
     */
    public Long nextSurveyPointId;

    public SurveyCtaSurveyPoint() {
    }

    protected SurveyCtaSurveyPoint(Parcel in) {
        super(in);
        // writeParcelable stored the concrete class name, so this returns a ButtonLink, ButtonNext
        // or ButtonClose instance.
        ctaSettings = in.readParcelable(CtaSettings.class.getClassLoader());
        // readValue is paired with writeValue, so a null id survives the round trip as null.
        nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * A close button ends the survey; the other buttons lead to nextSurveyPointId.
     */
    public Long getNextSurveyPointIdDependentFromAnswerType() {
        // Example: a close button with nextSurveyPointId 7 still yields -1; a next button with 7
        // yields 7, and with null it yields null.
        if (ctaSettings instanceof ButtonCloseCtaSettings) {
            return END_OF_SURVEY;
        }
        return nextSurveyPointId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(ctaSettings, flags);
        dest.writeValue(nextSurveyPointId);
    }

    public static final Creator<SurveyCtaSurveyPoint> CREATOR = new Creator<SurveyCtaSurveyPoint>() {
        @Override
        public SurveyCtaSurveyPoint createFromParcel(Parcel in) {
            return new SurveyCtaSurveyPoint(in);
        }

        @Override
        public SurveyCtaSurveyPoint[] newArray(int size) {
            return new SurveyCtaSurveyPoint[size];
        }
    };
}

/*
 * A form point appends its field list and then its nullable next id after the base point fields.
 * getAllFields hands back the live list, not a copy.
 */
package com.talsano.surveys.entities.survey.questions.form;

import android.os.Parcel;

import com.talsano.surveys.entities.survey.questions.SurveyPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A form point: its fields in the order they are shown.
 */
public class SurveyFormSurveyPoint extends SurveyPoint {
    /**
     * Starts empty for points built in code; the Parcel constructor replaces it.
     */
    public List<SurveyFormField> fields = new ArrayList<>();
    /**
     * Where the survey goes on after the form; null goes on with the following point.
     */
    public Long nextSurveyPointId;

    public SurveyFormSurveyPoint() {
    }

    protected SurveyFormSurveyPoint(Parcel in) {
        super(in);
        // createTypedArrayList reads the count and then each field through
        // SurveyFormField.CREATOR, matching writeTypedList below.
        fields = in.createTypedArrayList(SurveyFormField.CREATOR);
        // readValue paired with writeValue keeps a null next id as null.
        nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public List<SurveyFormField> getAllFields() {
        return fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(fields);
        dest.writeValue(nextSurveyPointId);
    }

    public static final Creator<SurveyFormSurveyPoint> CREATOR = new Creator<SurveyFormSurveyPoint>() {
        @Override
        public SurveyFormSurveyPoint createFromParcel(Parcel in) {
            return new SurveyFormSurveyPoint(in);
        }

        @Override
        public SurveyFormSurveyPoint[] newArray(int size) {
            return new SurveyFormSurveyPoint[size];
        }
    };
}

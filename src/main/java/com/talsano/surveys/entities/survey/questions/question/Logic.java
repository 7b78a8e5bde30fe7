/*
 * A branching rule made of an operator, its values and a target point id; the string constants are
 * the operator names stored in operator. Its Parcel order is operator, values, then the nullable
 * target.
 */
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One branching rule of a question: when the answer matches the operator and values, the survey
 * goes on at nextSurveyPointId. The survey logic reads the rules in order; the first match wins.
 */
public class Logic implements Parcelable {
    public static final String EQUAL = "equal";
    public static final String NOT_EQUAL = "not_equal";
    public static final String CONTAINS = "contains";
    public static final String NOT_CONTAINS = "not_contains";
    public static final String LESS = "less";
    public static final String GREATER = "greater";
    public static final String FILLED = "filled";
    public static final String EMPTY = "empty";

    public String operator;
    /**
     * Defaults to an empty list, but both constructors overwrite it with what they are given.
     */
    public List<String> values = new ArrayList<>();
    public Long nextSurveyPointId;

    /**
     * Keeps the given list itself, so later changes to that list show through.
     */
    public Logic(String operator, List<String> values, Long nextSurveyPointId) {
        this.operator = operator;
        this.values = values;
        this.nextSurveyPointId = nextSurveyPointId;
    }

    protected Logic(Parcel in) {
        operator = in.readString();
        // createStringArrayList pairs with writeStringList below.
        values = in.createStringArrayList();
        // The target is nullable: readValue gives back null where writeValue wrote null.
        nextSurveyPointId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operator);
        dest.writeStringList(values);
        dest.writeValue(nextSurveyPointId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in the question and NPS settings to rebuild their rule lists.
     */
    public static final Creator<Logic> CREATOR = new Creator<Logic>() {
        @Override
        public Logic createFromParcel(Parcel in) {
            return new Logic(in);
        }

        @Override
        public Logic[] newArray(int size) {
            return new Logic[size];
        }
    };
}

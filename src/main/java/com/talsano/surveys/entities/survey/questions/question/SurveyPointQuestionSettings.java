/*
 * Abstract with no CREATOR: the concrete settings subclass is rebuilt from the class name that
 * writeParcelable stores, and its Parcel constructor calls this one first.
 */
package com.talsano.surveys.entities.survey.questions.question;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Settings every question type shares: its branching rules and whether its answers are shown in
 * random order. Subclasses write their own fields after these in their Parcel.
 */
public abstract class SurveyPointQuestionSettings implements Parcelable {
    public List<Logic> logic;
    public boolean randomizeAnswers;

    protected SurveyPointQuestionSettings() {
    }

    protected SurveyPointQuestionSettings(Parcel in) {
        // The logic list comes first, then the randomize flag as one byte; writeToParcel keeps the
        // same order.
        logic = in.createTypedArrayList(Logic.CREATOR);
        randomizeAnswers = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(logic);
        // Writes 1 for true and 0 for false.
        dest.writeByte((byte) (randomizeAnswers ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * The Parcel constructor must read id, title and introduction in exactly the order writeToParcel
 * writes them; changing one side needs the same change on the other.
 */
package com.talsano.surveys.entities.survey.questions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One screen of a survey. Subclasses write their own fields after these in their Parcel.
 */
public abstract class SurveyPoint implements Parcelable {
    public long id;
    public String title;
    public String introduction;

    /**
     * For subclasses that are built field by field instead of from a Parcel.
     */
    protected SurveyPoint() {
    }

    protected SurveyPoint(Parcel in) {
        id = in.readLong();
        title = in.readString();
        introduction = in.readString();
    }

    public long getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(introduction);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}

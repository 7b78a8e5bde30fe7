/*
 * Abstract with no CREATOR: a Parcel always rebuilds one of the concrete subclasses, which call
 * these constructors and writeToParcel first.
 */
package com.talsano.surveys.entities.survey.questions.cta;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the button of a call-to-action point does; the subclass says it (link, next or close).
 */
public abstract class CtaSettings implements Parcelable {
    public String buttonText;

    protected CtaSettings() {
    }

    protected CtaSettings(Parcel in) {
        // Reads the one string that writeToParcel wrote; subclass fields come after it.
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
